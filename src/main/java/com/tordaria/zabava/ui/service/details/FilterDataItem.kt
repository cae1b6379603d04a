/*
 * Contract for one filter option; it is Serializable so that a FilterData holding it can be
 * serialized.
 */
package com.tordaria.zabava.ui.service.details

import java.io.Serializable

interface FilterDataItem : Serializable {
    val name: String

    val id: Int
}
