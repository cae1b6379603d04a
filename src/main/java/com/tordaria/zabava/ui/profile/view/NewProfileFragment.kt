/*
 * Shows a leanback guided step with one name field and two actions, used both to create a profile
 * and to rename an existing one. The mode depends on whether a target fragment was set: with a
 * target, Save calls presenter.updateProfileName with the Profile from the arguments, otherwise
 * presenter.createNewProfile. The presenter reports back through NewProfileView, and progress and
 * errors are drawn on the EditTextWithProgress. A finished rename is handed to the target through
 * NameChangeCallback.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.VerticalGridView
import androidx.fragment.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.profile.ProfileModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import javax.inject.Inject
import ru.rt.video.app.ext.view.focusOnLayout
import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfilePatch

class NewProfileFragment : MvpGuidedStepFragment(), NewProfileView {
    @Inject
    @InjectPresenter
    lateinit var presenter: NewProfilePresenter

    @Inject
    lateinit var router: Router

    private lateinit var nameChangeCallback: NameChangeCallback

    /**
     * Computed on first read and cached, so a target set after that read doesn't change the mode.
     */
    private val hasTarget by lazy { targetFragment != null }

    /**
     * Needs a Profile under argProfileKey, which only newInstance with a non-null profile stores;
     * it is read only on the rename path, when a target is set.
     */
    private val profile: Profile by lazy {
        arguments!!.getSerializable(argProfileKey) as Profile
    }

    /**
     * Reads the field's current text on every access and needs the view to exist.
     */
    private val profileName: String
        get() = view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().text.toString()

    override fun onProvideTheme(): Int {
        return ru.rt.video.app.tv1503.R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedInputGuidanceStylist()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so presenter and router are already set when the
        // base class or the presenter binder reads them.
        getActivityComponent().createProfileComponent(ProfileModule).injectNewProfileFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        focusOnLayout(view.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText())
        view.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().setOnKeyListener(
                object : View.OnKeyListener {
                    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                        // Only ENTER on key release is consumed: it hides the keyboard and moves
                        // focus to the actions list so Save can be picked. The ENTER press and all
                        // other keys return false and keep their default handling.
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (event?.action == KeyEvent.ACTION_UP) {
                                view.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().hideKeyboardDelayed()
                                view.findViewById<VerticalGridView>(R.id.guidedactions_list).requestFocus()
                                return true
                            }
                        }
                        return false
                    }
                }
        )
        view.findViewById<TextView>(R.id.title).text = getString(ru.rt.video.app.tv1503.R.string.new_profile_input_profile_name)
        view.findViewById<TextView>(R.id.title_description).text = getString(ru.rt.video.app.tv1503.R.string.new_profile_hint)
    }

    /**
     * Ids 1L and 2L are matched in onGuidedActionClicked, so changing one needs the other changed
     * too.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Save action
        actions.add(GuidedAction.Builder(activity)
                .id(1L)
                .title(ru.rt.video.app.tv1503.R.string.new_profile_save)
                .build())
        // Back action
        actions.add(GuidedAction.Builder(activity)
                .id(2L)
                .title(ru.rt.video.app.tv1503.R.string.guided_step_message_back)
                .build())
    }

    /**
     * A target that doesn't implement NameChangeCallback fails on the cast, and a null target
     * throws ClassCastException whose message holds a null class name; this may also be the first
     * read of hasTarget.
     */
    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        if (hasTarget) {
            nameChangeCallback = targetFragment as NameChangeCallback
        } else {
            throw ClassCastException("${targetFragment?.javaClass?.simpleName} must implement NameChangeCallback")
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when {
            // Save: rename the given profile or create a new one
            action.id == 1L -> {
                if (hasTarget) {
                    // profileName is read at click time, so it is whatever the field holds then,
                    // possibly empty; nothing here checks it.
                    presenter.updateProfileName(profile, profileName)
                } else {
                    presenter.createNewProfile(profileName)
                }
            }
            // Back
            action.id == 2L -> router.goBack()
        }
    }

    /**
     * Runs the navigation at once with the injected router.
     */
    override fun navigate(lambda: (Router) -> Unit) = lambda(router)

    /**
     * Shows or hides the progress indicator inside the name field, not a separate view.
     */
    override fun updateProgressState(isLoading: Boolean) {
        if (isLoading) {
            view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showProgress()
        } else {
            view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideProgress()
        }
    }

    override fun showError(errorMessage: String) = view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showError(errorMessage)

    override fun onProfileNameUpdated(patch: ProfilePatch) {
        // nameChangeCallback is set only by setTargetFragment with a target; without one this
        // lateinit access throws.
        nameChangeCallback.onProfileNameChanged(patch)
    }

    companion object {
        val argProfileKey: String = "ARG_PROFILE"

        /**
         * A null profile leaves the bundle empty; the rename path needs both a profile here and a
         * target fragment.
         */
        fun newInstance(profile: Profile? = null): NewProfileFragment {
            return NewProfileFragment().apply {
                arguments = Bundle().apply {
                    profile?.let { putSerializable(argProfileKey, profile) }
                }
            }
        }

        /**
         * Same as newInstance with no profile, so only the create path can run unless a target is
         * set.
         */
        fun newEmptyInstance(): NewProfileFragment {
            return newInstance()
        }
    }

    interface NameChangeCallback {
        fun onProfileNameChanged(patch: ProfilePatch)
    }
}
