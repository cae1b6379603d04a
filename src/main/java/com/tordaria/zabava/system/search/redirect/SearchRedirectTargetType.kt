/*
 * Lists the kinds of search result that a redirect can open.
 */
package com.tordaria.zabava.system.search.redirect

enum class SearchRedirectTargetType {
    MEDIA_ITEM, EPG, CHANNEL, SERVICE
}
