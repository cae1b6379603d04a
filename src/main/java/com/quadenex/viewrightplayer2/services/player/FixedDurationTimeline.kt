/*
 * Wraps a SinglePeriodTimeline and forwards every window and period query to it. It also exposes a
 * separately supplied duration, converted to milliseconds, that the wrapped timeline does not use.
 */
package com.quadenex.viewrightplayer2.services.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.SinglePeriodTimeline

class FixedDurationTimeline(startTimeUs: Long, endTimeUs: Long,
                            periodDurationUs: Long, windowPositionInPeriodUs: Long,
                            windowDefaultPositionUs: Long, durationUs: Long,
                            windowStartTimeMs: Long, windowDefaultStartPositionUs: Long,
                            isSeekable: Boolean, isDynamic: Boolean) : Timeline() {
    /**
     * The wrapped window length is endTimeUs minus startTimeUs. For example, a start of 0 and an
     * end of 3_600_000_000 gives one hour, whatever the source reports.
     */
    private val timeline = SinglePeriodTimeline(periodDurationUs,
            windowPositionInPeriodUs, windowDefaultPositionUs, endTimeUs - startTimeUs, windowStartTimeMs,
            windowDefaultStartPositionUs, isSeekable, isDynamic, null)
    private val durationUs = durationUs

    @JvmField
    val durationMs: Long = C.usToMs(durationUs)

    /**
     * Counts, indices and lookups all come from the wrapped timeline, so the result is always
     * exactly one window and one period.
     */
    override fun getWindowCount(): Int {
        return timeline.windowCount
    }

    override fun getPeriodCount(): Int {
        return timeline.periodCount
    }

    override fun getIndexOfPeriod(uid: Any?): Int {
        return timeline.getIndexOfPeriod(uid)
    }

    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period {
        return timeline.getPeriod(periodIndex, period, setIds)
    }

    override fun getWindow(windowIndex: Int, window: Window?, setTag: Boolean, defaultPositionProjectionUs: Long): Window {
        return timeline.getWindow(windowIndex, window, setTag, defaultPositionProjectionUs)
    }

}
