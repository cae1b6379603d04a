/*
 * The film filters: genres, sorts, countries and years, as the server lists them.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class VodDictionary(
    val vodGenres: List<Genre>,
    val sorts: List<SortItem>,
    val countries: List<String>,
    val years: List<String>
) : Serializable
