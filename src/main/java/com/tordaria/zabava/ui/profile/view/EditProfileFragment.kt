/*
 * Shows a leanback guided-step screen for editing an existing profile: its name, PIN, whether a
 * PIN is required, and its default age limit. On creation the fragment asks the presenter to build
 * the list, and the presenter calls back the add methods, each of which appends one action. Clicks
 * and sub-action choices copy the profile's patch, change its age limit fields, and send it to the
 * presenter only if it differs from the current one. The presenter then reports the approved patch
 * back, and the fragment applies it to the profile it holds and refreshes the action text.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.profile.ProfileModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.selectActionById
import es.dmoral.toasty.Toasty
import java.io.Serializable
import javax.inject.Inject
import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.tv1503.R

class EditProfileFragment : MvpGuidedStepFragment(), EditProfileView,
        NewProfileFragment.NameChangeCallback, BackButtonPressedListener {

    @Inject
    @InjectPresenter
    lateinit var editProfilePresenter: EditProfilePresenter

    @Inject
    lateinit var pinCodeHelper: PinCodeHelper

    @Inject
    lateinit var router: Router

    /**
     * Read lazily from the arguments on first use, so the fragment must be built with newInstance;
     * otherwise the non-null assertion throws. The same instance is changed in place by applyPatch
     * as edits are approved.
     */
    private val profile: Profile by lazy {
        arguments!!.getSerializable(PROFILE_ARG) as Profile
    }

    private val ageLevelList: AgeLevelList by lazy {
        arguments!!.getSerializable(AGE_LEVEL_LIST_ARG) as AgeLevelList
    }

    /**
     * Set by addPinRequired and by the checkbox click, and read by updateAgeLimit to decide the
     * maximum age limit.
     */
    private var pinRequired: Boolean = false

    /**
     * Snapshot of the profile taken in onViewCreated, so onBackPressed can compare it with the
     * edited profile.
     */
    private lateinit var initialProfilePatch: ProfilePatch

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
                "",
                "",
                buildProfileTitle(profile.name),
                null
        )
    }

    override fun onGuidedActionFocused(action: GuidedAction) {
        super.onGuidedActionFocused(action)
        // A check set id of 0 means a plain action rather than a checkbox. Only the age limit
        // action gets an extra description; any other plain action clears it.
        if (action.checkSetId == 0) {
            val guidanceTitle = guidanceStylist.titleView
            guidanceTitle.text = action.title
            val guidanceDescription = guidanceStylist.descriptionView
            guidanceDescription.text = if (action.id == DEFAULT_AGE_LIMIT_ACTION_ID) {
                getString(R.string.profile_description_age_limit)
            } else {
                null
            }
        } else {
            if (action.id == ACTION_IS_PIN_REQUIRED_ID) {
                val guidanceTitle = guidanceStylist.titleView
                guidanceTitle.text = action.title
                val guidanceDescription = guidanceStylist.descriptionView
                // The age limit action's description holds the current default level name, so the
                // PIN hint names that level.
                val ageLevel = findActionById(DEFAULT_AGE_LIMIT_ACTION_ID).description
                guidanceDescription.text = getString(R.string.profile_description_is_pin_required, ageLevel)
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // Nothing to do here: choosing a level is handled in onSubGuidedActionClicked.
            DEFAULT_AGE_LIMIT_ACTION_ID -> {}
            ACTION_CHANGE_PIN_ID -> {
                editProfilePresenter.changePin()
            }
            PROFILE_NAME_ACTION_ID -> {
                NewProfileFragment.newInstance(profile)
                        .apply { setTargetFragment(this@EditProfileFragment, 0) }
                        .apply { this@EditProfileFragment.router.showGuidedStep(this, R.id.guided_step_container) }
            }
            ACTION_IS_PIN_REQUIRED_ID -> {
                // The checkbox state has already flipped when the click arrives, so it is copied
                // before the age limit is recomputed.
                pinRequired = action.isChecked
                val profilePatch = profile.patch
                updateAgeLimit(profilePatch)
                // The update is sent only when recomputing actually changed the patch compared
                // with one freshly read from the profile.
                if (profilePatch != profile.patch) {
                    editProfilePresenter.updateProfile(profile, profilePatch)
                }
            }
        }
    }

    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        val profilePatch = profile.patch
        if (action.checkSetId == AGE_LEVEL_CHECK_SET_ID) {
            // Sub action ids are age level ids, so an unknown id leaves the default limit
            // unchanged through the fallback below.
            val ageLevel = ageLevelList.findForId(action.id.toInt())
            profilePatch.defaultAgeLimitId = ageLevel?.id ?: profile.defaultAgeLimitId
            updateAgeLimit(profilePatch)
        }
        if (profilePatch != profile.patch) {
            editProfilePresenter.updateProfile(profile, profilePatch)
        }
        return super.onSubGuidedActionClicked(action)
    }

    override fun navigate(action: Router.() -> Unit) = router.action()

    override fun onBackPressed(): Boolean {
        editProfilePresenter.restartAppIfNeed(initialProfilePatch, profile, this)
        return false
    }

    override fun showError(message: String?) {
        Toasty.error(requireContext(), message ?: getString(R.string.profile_edit_error)).show()
    }

    override fun pinCodeChanged() {
        Toasty.success(requireContext(), getString(R.string.pin_has_been_successfully_changed)).show()
    }

    /**
     * Called with the patch the presenter accepted: the profile is updated, then the age limit
     * description is refreshed and that row reselected.
     */
    override fun onProfileUpdated(approvedPatch: ProfilePatch) {
        profile.applyPatch(approvedPatch)
        val guidedAction = findActionById(DEFAULT_AGE_LIMIT_ACTION_ID)
        guidedAction.description = ageLevelList.findForId(profile.defaultAgeLimitId)?.name ?: ""
        selectActionById(this, DEFAULT_AGE_LIMIT_ACTION_ID)
    }

    /**
     * Called back from NewProfileFragment, which was given this fragment as its target. It updates
     * the name row and the breadcrumb, then hides the keyboard.
     */
    override fun onProfileNameChanged(patch: ProfilePatch) {
        profile.applyPatch(patch)
        val guidedAction = findActionById(PROFILE_NAME_ACTION_ID)
        guidedAction.description = profile.name
        notifyActionChanged(findActionPositionById(PROFILE_NAME_ACTION_ID))
        val guidanceTitle = guidanceStylist.breadcrumbView
        guidanceTitle.text = buildProfileTitle(profile.name)
        view?.requestFocus()
        view?.hideKeyboardDelayed()
    }

    /**
     * The given list is not filled here; the presenter calls addEditPin, addPinRequired,
     * addAgeLimit and addEditProfileName, which append through addAction.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        editProfilePresenter.onCreateActions(profile)
    }

    override fun addEditPin() {
        val action = GuidedAction.Builder(activity)
                .id(ACTION_CHANGE_PIN_ID)
                .title(getString(R.string.profile_edit_pin_action))
                .build()
        addAction(action)
    }

    override fun addPinRequired(isPinRequired: Boolean) {
        pinRequired = isPinRequired
        val action = GuidedAction.Builder(activity)
                .id(ACTION_IS_PIN_REQUIRED_ID)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .title(getString(R.string.profile_edit_is_pin_required))
                .checked(isPinRequired)
                .build()
        addAction(action)
    }

    override fun addAgeLimit() {
        val ageLevel = ageLevelList.findForId(profile.defaultAgeLimitId)
        val releaseAge = GuidedAction.Builder(activity)
                .id(DEFAULT_AGE_LIMIT_ACTION_ID)
                .title(R.string.profile_edit_default_age_limit_action)
                .description(ageLevel?.name ?: "")
        // Each age level becomes a sub action whose id is the level id, grouped in one check set
        // so only one can be checked. The level matching the profile's default starts checked; if
        // none matches, none is checked.
        val subActions = ageLevelList.items.map {
            GuidedAction.Builder(activity)
                    .id(it.id.toLong())
                    .title(it.name)
                    .checked(ageLevel != null && it.id == ageLevel.id)
                    .checkSetId(AGE_LEVEL_CHECK_SET_ID)
                    .build()
        }
        releaseAge.subActions(subActions)

        val action = releaseAge.build()
        addAction(action)
    }

    override fun addEditProfileName(name: String) {
        val profileName = GuidedAction.Builder(activity)
                .id(PROFILE_NAME_ACTION_ID)
                .title(getString(R.string.profile_edit_profile_name))
                .description(name)
                .build()

        addAction(profileName)
    }

    private fun buildProfileTitle(profileName: String) =
            getString(R.string.profile_edit_name, profileName)

    private fun addAction(action: GuidedAction) {
        // setActions is called again after each append so the shown list picks up the new action.
        actions.add(action)
        setActions(actions)
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_EditProfile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate because the presenter binder takes the
        // presenter from the injected field.
        getActivityComponent()
                .createProfileComponent(ProfileModule)
                .injectEditProfileFragment(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editProfilePresenter.pinCodeHelper = pinCodeHelper
        // Captured after injection and before any edit, giving the baseline for restartAppIfNeed.
        initialProfilePatch = profile.patch
        if (actions.isNotEmpty()) {
            val nameAction = findActionById(PROFILE_NAME_ACTION_ID)
            // The name row exists only if the presenter added it, so its absence is tolerated.
            if (nameAction != null) {
                nameAction.description = profile.name
                selectActionById(this, PROFILE_NAME_ACTION_ID)
            }
        }
    }

    // With a pin required the maximum age limit opens up to the 18+ level, otherwise it follows the default one
    private fun updateAgeLimit(profilePatch: ProfilePatch) {
        // For example, with pinRequired true and a level whose age is 18, maxAgeLimitId takes that
        // level's id. If no such level exists, it falls back to defaultAgeLimitId as if no PIN
        // were required.
        val maxAgeLevel = ageLevelList.items.firstOrNull { it.age == 18 }
        if (pinRequired && maxAgeLevel != null) {
            profilePatch.maxAgeLimitId = maxAgeLevel.id
        } else {
            profilePatch.maxAgeLimitId = profilePatch.defaultAgeLimitId
        }
    }

    companion object {
        /**
         * Action ids must stay distinct so the when branches and findActionById pick the right
         * row.
         */
        const val DEFAULT_AGE_LIMIT_ACTION_ID: Long = 2
        const val ACTION_CHANGE_PIN_ID: Long = 4
        const val PROFILE_NAME_ACTION_ID: Long = 5
        const val ACTION_IS_PIN_REQUIRED_ID: Long = 6
        // Check set shared by the age level sub actions
        const val AGE_LEVEL_CHECK_SET_ID = 11
        const val PROFILE_ARG = "profile_arg"
        const val AGE_LEVEL_LIST_ARG = "age_level_list_arg"

        /**
         * The casts throw ClassCastException at runtime if either object is not Serializable.
         */
        fun newInstance(profile: Profile, ageLevelList: AgeLevelList) =
                EditProfileFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(PROFILE_ARG, profile as Serializable)
                        putSerializable(AGE_LEVEL_LIST_ARG, ageLevelList as Serializable)
                    }
                }

    }
}
