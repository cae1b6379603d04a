/*
 * Shows a leanback guided step for one profile: a header with its name, age limit and a
 * type-specific icon, and a list of select, edit and remove actions. The profile, age levels and
 * current-profile flag come in through newInstance arguments and are read lazily. Edit and select
 * go to the presenter, which answers through ProfileActionsView with showEditProfile,
 * showAllActions, showError or navigate. Remove pushes a delete step directly, without the
 * presenter.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.profile.ProfileModule
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.activityComponent
import com.tordaria.zabava.utils.addGuidedStepToContainer
import es.dmoral.toasty.Toasty
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileType
import ru.rt.video.app.tv1503.R
import javax.inject.Inject

class ProfileActionsStepFragment : MvpGuidedStepFragment(), ProfileActionsView {

    /**
     * Throws if the fragment was created without the arguments that newInstance puts in the
     * bundle.
     */
    private val profile: Profile by lazy { arguments!!.getSerializable(PROFILE_ARG) as Profile }

    private val ageLevelList: AgeLevelList by lazy { arguments!!.getSerializable(AGE_LEVEL_LIST_ARG) as AgeLevelList }

    private val isCurrentProfile: Boolean by lazy { arguments!!.getBoolean(ARG_IS_CURRENT_PROFILE) }

    companion object {
        private const val PROFILE_ARG = "profile_arg"
        private const val AGE_LEVEL_LIST_ARG = "age_level_list_arg"
        private const val ARG_IS_CURRENT_PROFILE = "ARG_IS_CURRENT_PROFILE"

        /**
         * onGuidedActionClicked dispatches on these ids, so each must stay distinct.
         */
        private const val ACTION_SELECT = 1L
        private const val ACTION_EDIT = 2L
        private const val ACTION_REMOVE = 3L

        fun newInstance(profile: Profile, ageLevelList: AgeLevelList, isCurrentProfile: Boolean): ProfileActionsStepFragment {
            return ProfileActionsStepFragment().withArguments(
                    PROFILE_ARG to profile,
                    AGE_LEVEL_LIST_ARG to ageLevelList,
                    ARG_IS_CURRENT_PROFILE to isCurrentProfile)
        }
    }

    /**
     * Dagger fills this field, and providePresenter hands that same instance to Moxy rather than
     * letting Moxy build one.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: ProfileActionsPresenter

    @Inject
    lateinit var pinCodeHelper: PinCodeHelper

    @Inject
    lateinit var router: Router

    @ProvidePresenter
    fun providePresenter(): ProfileActionsPresenter = presenter

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before the base
        // class's creation logic runs. That logic includes leanback building the actions and Moxy
        // asking providePresenter for the presenter.
        activityComponent
                .createProfileComponent(ProfileModule)
                .injectProfileActionsStepFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the helper only here, after the view exists, so any presenter code
        // that uses it relies on this assignment.
        presenter.pinCodeHelper = pinCodeHelper
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedMessageGuidanceStylist()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // For example, a CHILD profile gets the child icon, a MASTER the master icon, and any
        // other type the default icon.
        val drawableResId = when (profile.type) {
            ProfileType.CHILD -> R.drawable.profile_child
            ProfileType.MASTER -> R.drawable.profile_master
            else -> R.drawable.profile_default
        }
        // If no level matches defaultAgeLimitId, the age-limit line is formatted with an empty
        // string.
        val ageLevel = ageLevelList.findForId(profile.defaultAgeLimitId)
        return GuidanceStylist.Guidance(
                "${getString(R.string.profile_name, profile.name)}",
                "${getString(R.string.profile_action_age_limit, ageLevel?.name ?: "")}\n",
                null,
                requireContext().getDrawable(drawableResId)
        )
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(buildActions())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_EDIT -> {
                presenter.editProfile()
            }
            ACTION_REMOVE -> {
                // Removal skips the presenter and stacks the delete step in the same container.
                requireFragmentManager().addGuidedStepToContainer(DeleteProfileFragment.newInstance(profile), R.id.guided_step_container)
            }
            ACTION_SELECT -> {
                presenter.switchProfile(profile)
            }
        }
    }

    /**
     * With OneExecutionStateStrategy this push happens once and is not repeated when the view
     * reattaches.
     */
    override fun showEditProfile() {
        requireFragmentManager().addGuidedStepToContainer(EditProfileFragment.newInstance(profile, ageLevelList), R.id.guided_step_container)
    }

    /**
     * Rebuilding the list from the current arguments replaces whatever actions were shown, and
     * focus is then pulled back onto the fragment's view.
     */
    override fun showAllActions() {
        setActions(buildActions())
        view?.requestFocus()
    }

    override fun showError(error: String) {
        Toasty.error(requireContext(), error).show()
    }

    /**
     * The presenter supplies the navigation step, and it runs at once against the injected router.
     */
    override fun navigate(lambda: (Router) -> Unit) {
        lambda.invoke(router)
    }

    //builds only set of actions depending on given profile
    private fun buildActions(): List<GuidedAction> {
        // Order is select, edit, remove; e.g. a removable profile that is not current gets all
        // three, while the current profile gets only edit.
        return mutableListOf<GuidedAction>().apply {
            if (!isCurrentProfile) add(
                    GuidedAction.Builder(activity).apply {
                        id(ACTION_SELECT)
                        title(R.string.profile_action_select)
                    }.build()
            )
            add(
                    GuidedAction.Builder(activity).apply {
                        id(ACTION_EDIT)
                        title(R.string.profile_action_edit)
                    }.build()
            )
            if (profile.isRemovable && !isCurrentProfile) add(
                    GuidedAction.Builder(activity).apply {
                        id(ACTION_REMOVE)
                        title(R.string.profile_action_remove)
                    }.build()
            )
        }
    }
}
