/*
 * The service groups the server lists in its services dictionary.
 */
package ru.rt.video.app.networkdata.data

data class ServicesDictionaryResponse(val items: List<ServiceTypeItem>)
