/*
 * Maps an asset's quality to its analytics video format. The `when` has no `else`, so every
 * `VodQuality` value listed here must be covered.
 */
package ru.rt.video.app.analytic.helpers

import ru.rt.video.app.analytic.events.AnalyticVodVideoFormats
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.VodQuality

fun toVideoFormat(asset : Asset) =
        when (asset.quality) {
            VodQuality.QUALITY_SD -> AnalyticVodVideoFormats.FORMAT_SD
            VodQuality.QUALITY_HD -> AnalyticVodVideoFormats.FORMAT_HD
            VodQuality.QUALITY_3D -> AnalyticVodVideoFormats.FORMAT_3D
        }
