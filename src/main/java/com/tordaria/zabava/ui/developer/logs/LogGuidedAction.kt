/*
 * Guided action that also carries one API log record. The record can be set only through the
 * builder, which lets the log stylist choose a text color from it.
 */
package com.tordaria.zabava.ui.developer.logs

import android.content.Context
import androidx.leanback.widget.GuidedAction
import ru.rt.video.app.utils.log.LogApiRecord

class LogGuidedAction : GuidedAction() {
    var logApiRecord: LogApiRecord? = null
        private set

    class Builder(context: Context) : GuidedAction.BuilderBase<Builder>(context) {
        private var logApiRecord: LogApiRecord? = null

        fun setLogApiRecord(logApiRecord: LogApiRecord): Builder {
            this.logApiRecord = logApiRecord
            return this
        }

        fun build(): LogGuidedAction {
            val action = LogGuidedAction()
            // The common action fields are copied first, and the record is attached afterwards.
            applyValues(action)
            action.logApiRecord = logApiRecord
            return action
        }
    }

    companion object
}
