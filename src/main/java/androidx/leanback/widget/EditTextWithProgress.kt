/*
 * Builds a compound input field from an inflated layout that holds an edit text, a progress bar,
 * an error message and an error icon. Each child is found once and kept in an id cache.
 * showProgress clears any error before showing the bar, and showError hides the bar. While the
 * view is attached, any text change clears the error. Text, error text and error visibility are
 * saved across state saves in a custom SavedState parcel and restored from it.
 */
package androidx.leanback.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.tordaria.zabava.utils.SimpleTextWatcher
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.isVisible
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.tv1503.R

class EditTextWithProgress : RelativeLayout {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Inflating with this view as parent makes the layout's children its own, so findViewById on
     * this view reaches them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        RelativeLayout.inflate(context, R.layout.edit_text_with_progress, this)
    }

    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        // A missing id caches null, which is treated as a miss and looked up again on the next
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    fun showProgress() {
        hideError()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.progress_bar) as ProgressBar).show()
    }

    /**
     * Activates and focuses the field, shows the message and icon, and hides progress. A null text
     * falls back to a generic server error string.
     */
    fun showError(errorText: String?) {
        (findCachedViewById(com.tordaria.zabava.tv.R.id.edit_text) as EditText).isActivated = true
        (findCachedViewById(com.tordaria.zabava.tv.R.id.edit_text) as EditText).requestFocus()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.wrong_input) as TextView).show()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.wrong_input) as TextView).text = errorText ?: context.getString(R.string.server_unknown_error_try_again_later)
        (findCachedViewById(com.tordaria.zabava.tv.R.id.icon_error) as ImageView).show()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.progress_bar) as ProgressBar).hide()
    }

    fun hideProgress() {
        (findCachedViewById(com.tordaria.zabava.tv.R.id.progress_bar) as ProgressBar).hide()
    }

    fun hideError() {
        (findCachedViewById(com.tordaria.zabava.tv.R.id.edit_text) as EditText).isActivated = false
        (findCachedViewById(com.tordaria.zabava.tv.R.id.wrong_input) as TextView).hide()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.icon_error) as ImageView).hide()
    }

    fun getEditText(): EditText = findCachedViewById(com.tordaria.zabava.tv.R.id.edit_text) as EditText

    /**
     * Any edit hides the error, so an error stays only until the user changes the text.
     */
    private val errorClearingWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            hideError()
        }
    }

    /**
     * The watcher is added here and removed on detach, so each attach leaves exactly one
     * registration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.edit_text) as EditText).addTextChangedListener(errorClearingWatcher)
    }

    override fun onDetachedFromWindow() {
        (findCachedViewById(com.tordaria.zabava.tv.R.id.edit_text) as EditText).removeTextChangedListener(errorClearingWatcher)
        super.onDetachedFromWindow()
    }

    /**
     * State from another class goes straight to the superclass. Our own state unwraps the super
     * state first. The text is set before the error is reapplied, so a registered watcher cannot
     * undo a restored error when the text changes.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.getSuperState())
        val savedString: SavedState = state
        getEditText().setText(savedString.text)
        if (savedString.errorVisible) {
            showError(savedString.errorText)
        } else {
            hideError()
        }
    }

    /**
     * Records the field text, the error message and whether the error and progress views are
     * visible.
     */
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val textString = getEditText().text.toString()
        val errorText = (findCachedViewById(com.tordaria.zabava.tv.R.id.wrong_input) as TextView).text.toString()
        val errorVisibile = (findCachedViewById(com.tordaria.zabava.tv.R.id.wrong_input) as TextView).isVisible()
        val progressVisibile = (findCachedViewById(com.tordaria.zabava.tv.R.id.progress_bar) as ProgressBar).isVisible()
        return SavedState(parcelable, textString, errorText, errorVisibile, progressVisibile)
    }

    /**
     * The parcel holds the super state, the text, the error text, then an int flag each for error
     * and progress (1 for true, 0 for false). The private constructor must read fields in the same
     * order writeToParcel writes them.
     */
    class SavedState : View.BaseSavedState {
        val text: String
        val errorText: String
        val errorVisible: Boolean
        private val progressVisible: Boolean

        private constructor(parcel: Parcel) : super(parcel) {
            text = parcel.readString()
            errorText = parcel.readString()
            errorVisible = parcel.readInt() != 0
            progressVisible = parcel.readInt() != 0
        }

        constructor(superState: Parcelable, text: String, errorText: String, errorVisible: Boolean, progressVisibile: Boolean) : super(superState) {
            this.text = text
            this.errorText = errorText
            this.errorVisible = errorVisible
            this.progressVisible = progressVisibile
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(text)
            dest.writeString(errorText)
            dest.writeInt(if (errorVisible) 1 else 0)
            dest.writeInt(if (progressVisible) 1 else 0)
        }

        override fun describeContents(): Int = 0

        /**
         * The companion is named CREATOR so the framework finds it as the static creator field
         * when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
