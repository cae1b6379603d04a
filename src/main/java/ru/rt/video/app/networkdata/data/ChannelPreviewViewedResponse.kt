/*
 * The answer to a preview report, holding the preview time still left.
 */
package ru.rt.video.app.networkdata.data

data class ChannelPreviewViewedResponse(val previewDuration: ChannelPreviewDuration)
