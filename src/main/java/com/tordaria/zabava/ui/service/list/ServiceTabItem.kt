/*
 * A serializable id and text pair, so it can travel in Bundles.
 */
package com.tordaria.zabava.ui.service.list

import java.io.Serializable

public data class ServiceTabItem(public val id: Int, public val text: String) : Serializable
