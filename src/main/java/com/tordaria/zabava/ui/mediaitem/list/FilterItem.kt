/*
 * Wraps a single FilterData as one Serializable item value.
 */
package com.tordaria.zabava.ui.mediaitem.list

import java.io.Serializable

data class FilterItem(val filterData: FilterData) : Serializable
