/*
 * Shows a Leanback guided step asking the user to confirm deleting the profile passed in the
 * fragment arguments, with yes and no actions. Yes hands the profile to the injected presenter,
 * and no pops back to and including this step. The presenter then drives the view: showProgress
 * swaps the buttons for one progress row, hideProgress restores them, showResult toasts success
 * and closes every guided step, and showError toasts the message. Injection in onCreate runs
 * before super.onCreate, so the presenter field is already set when anything reads it.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import androidx.fragment.app.FragmentManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.profile.ProfileModule
import com.tordaria.zabava.ui.common.guided.CustomGuidedActionsStylist
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.ui.common.guided.GuidedProgressIndicatorAction
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.getActivityComponent

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tv1503.R

class DeleteProfileFragment : MvpGuidedStepFragment(), DeleteProfileView {

    companion object {
        private val profileKey = "profile"
        private val yesActionId = 1L
        private val noActionId = 2L

        fun newInstance(profile: Profile): DeleteProfileFragment {
            val deleteProfileFragment = DeleteProfileFragment()
            val arguments = Bundle()
            arguments.putSerializable(profileKey, profile)
            deleteProfileFragment.arguments = arguments
            return deleteProfileFragment
        }
    }

    /**
     * Read lazily on first use. The !! throws if the fragment was built without newInstance,
     * because arguments is null then, and the cast fails if the key is missing.
     */
    private val profile by lazy { arguments!!.getSerializable(profileKey) as Profile }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(createActions())
    }

    /**
     * Builds new action objects on each call, because both onCreateActions and hideProgress use
     * it, and hideProgress must replace the progress row.
     */
    private fun createActions(): MutableList<GuidedAction> {
        val yesAction = GuidedAction.Builder(activity)
                .id(yesActionId)
                .title(getString(R.string.yes))
                .build()
        val noAction = GuidedAction.Builder(activity)
                .id(noActionId)
                .title(getString(R.string.no))
                .build()
        return arrayOf(yesAction, noAction).toMutableList()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Only the two ids from createActions are handled. Any other action, such as the progress
        // row, does nothing.
        when (action.id) {
            yesActionId -> {
                presenter.deleteProfile(profile)
            }

            noActionId -> {
                // Because the pop is inclusive, this step is removed as well, and the user returns
                // to the screen shown before it.
                popBackStackToGuidedStepSupportFragment(DeleteProfileFragment::class.java, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return CustomGuidedActionsStylist()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedMessageGuidanceStylist()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The profile name is formatted into the title. The description and breadcrumb are empty,
        // and there is no icon.
        return GuidanceStylist.Guidance(
                getString(R.string.are_you_sure_you_want_to_delete_profile, profile.name),
                "",
                "",
                null)
    }

    override fun showProgress() {
        val progressAction = GuidedProgressIndicatorAction()
        progressAction.title = getString(com.tordaria.zabava.R.string.deleting)
        // Replacing the list removes both buttons, so yes cannot be pressed again while the delete
        // is running.
        setActions(mutableListOf<GuidedAction>(progressAction))
    }

    override fun hideProgress() {
        setActions(createActions())
        // The safe call skips the focus request when hideProgress arrives after the view is gone.
        // Otherwise it gives focus back to the rebuilt buttons.
        view?.requestFocus()
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: DeleteProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) =
            getActivityComponent().createProfileComponent(ProfileModule).injectDeleteProfileFragment(this).also {
                super.onCreate(savedInstanceState)
            }

    @Inject
    lateinit var pinCodeHelper: PinCodeHelper

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper reaches the presenter here, not through the presenter's own injection. It is
        // assigned again each time the view is recreated.
        presenter.pinCodeHelper = pinCodeHelper
    }

    override fun showResult() {
        Toasty.success(requireContext(), getString(R.string.profile_was_successfully_deleted)).show()
        // Closes the whole guided flow, not only this step.
        finishGuidedStepSupportFragments()
    }


    override fun showError(error: String) {
        // Only shows a toast. The fragment stays open, and the presenter decides whether to
        // restore the buttons.
        Toasty.error(requireContext(), error).show()
    }
}
