/*
 * Guide answer made of one programme list for each channel.
 */
package ru.rt.video.app.networkdata.data

data class EpgResponse(val items: List<ChannelPrograms>)
