/*
 * Shows the profiles screen: a single headerless row of profile cards, where clicks go to the
 * presenter and the presenter's commands edit that row. Injection runs at the start of onCreate,
 * before the base class's onCreate, and the shared click and selection listeners are attached
 * right after. onCreateView installs an empty rows adapter, and onProfilesLoaded later swaps it
 * for the card row and preselects the current profile. updateProfiles and removeProfileCard change
 * that row in place. openProfileScreen reads the age levels and selected id that onProfilesLoaded
 * stored, so a load has to come first.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.profile.ProfileModule
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaview.cardpresenters.ProfileCardPresenter
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStepToContainer
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.forEachItemIndexed
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.notifyItemsChanged
import es.dmoral.toasty.Toasty
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tv1503.R
import javax.inject.Inject

/**
 * Owns the profiles screen: a single row of profile cards plus one extra card whose id equals
 * ProfilesListPresenter.addProfilePlaceholder.id and starts the add flow.
 */
class ProfilesListFragment : MvpDetailsFragment(),
    ProfilesListView, ErrorFragment.ErrorConnectionCallback {

    companion object

    @Inject
    @InjectPresenter
    lateinit var presenter: ProfilesListPresenter

    @Inject
    lateinit var router: com.tordaria.zabava.utils.Router

    @Inject
    lateinit var pinCodeHelper: PinCodeHelper

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener
    /**
     * Stays -1 until onProfilesLoaded runs; openProfileScreen compares it with the opened
     * profile's id to tell the step whether that profile is the current one.
     */
    private var selectedProfileId = -1
    /**
     * Set only by onProfilesLoaded; if openProfileScreen runs before any load, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ageLevelList: AgeLevelList

    /**
     * Hands Moxy the instance Dagger already injected, so the presenter field and the view state
     * refer to the same object.
     */
    @ProvidePresenter
    fun providePresenter(): ProfilesListPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This has to run before super.onCreate so that the presenter and listeners are set before
        // the base class's onCreate runs.
        getActivityComponent().createProfileComponent(ProfileModule).injectProfilesListFragment(this)
        super.onCreate(savedInstanceState)
        // Returns true for any Profile card and false for every other item.
        itemViewClickedListener.onItemClickedListener = { item ->
            if (item is Profile) {
                // The add card is matched by id alone, so a real profile with that id would also
                // start the add flow.
                if (item.id == ProfilesListPresenter.addProfilePlaceholder.id) {
                    presenter.profileAddClicked()
                } else {
                    // This goes through the view state instead of a direct call; SkipStrategy
                    // means it is not replayed.
                    presenter.viewState.openProfileScreen(item)
                }
                true
            } else {
                false
            }
        }
        onItemViewClickedListener = itemViewClickedListener
        setOnItemViewSelectedListener(itemViewSelectedListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        setupRows(inflater, view, savedInstanceState)
        title = getString(R.string.profile_screen_title)
        return view
    }

    /**
     * The screen starts with an empty rows adapter; onProfilesLoaded replaces it with the profile
     * row.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun setupRows(inflater: LayoutInflater, view: ViewGroup, savedInstanceState: Bundle?) {
        adapter = ArrayObjectAdapter(CustomListRowPresenter(3, false).clearHeaderPresenter())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onItemClickedListener in onCreate, so the injected listener stops calling back into this
        // fragment's presenter.
        itemViewClickedListener.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the helper here, after onCreate has injected it.
        presenter.pinCodeHelper = pinCodeHelper
    }

    /* MvpView implementation */
    override fun onProfilesLoaded(
        profiles: List<Profile>,
        selectedProfileId: Int,
        ageLevelList: AgeLevelList
    ) {
        this@ProfilesListFragment.ageLevelList = ageLevelList
        this@ProfilesListFragment.selectedProfileId = selectedProfileId
        // The selected id is fixed into the card presenter, so the highlight only changes on the
        // next load, which builds new adapters.
        val cardPresenter = ProfileCardPresenter(selectedProfileId, requireContext())
        val cardAdapter = ArrayObjectAdapter(cardPresenter)
        cardAdapter.addAll(
            0, profiles
        )
        // For example, 7 profiles give true and 6 or fewer give false.
        val showStatic = profiles.size > 6

        val listRowPresenter =
            CustomListRowPresenter(
                3,
                showStatic
            )
        // The whole rows adapter is replaced because the row presenter's second argument can
        // differ between loads.
        adapter = ArrayObjectAdapter(listRowPresenter.clearHeaderPresenter())

        val rowsAdapter = adapter as ArrayObjectAdapter
        rowsAdapter.apply {
            clear()
            add(
                ListRow(
                    cardAdapter
                )
            )
        }

        // Last matching position wins; falls back to the first card
        var selectedProfileIndex = 0
        // For example, with ids [5, 9, 12] and a selected id of 9, the index is 1; with 7 it stays
        // 0.
        profiles.forEachIndexed { index, profile ->
            if (profile.id == selectedProfileId) {
                selectedProfileIndex = index
            }
        }
        // Row 0 is selected without animation, and the task then moves the focus to the card at
        // the computed index.
        rowsSupportFragment.setSelectedPosition(
            0, false,
            ListRowPresenter.SelectItemViewHolderTask(selectedProfileIndex)
        )
    }

    /**
     * Expects onProfilesLoaded to have filled row 0, because get(0) on the empty starting adapter
     * throws. For example, with ids [5, 9], an update for 9 replaces that card and an update for
     * 11 appends it, giving [5, 9, 11].
     */
    override fun updateProfiles(profile: Profile) {
        (adapter.get(0) as? ListRow)?.let {
            val adapter = it.adapter as ArrayObjectAdapter
            var containsProfile = false
            // The loop checks every card, so each card with a matching id is replaced, and the
            // change is notified once per match.
            adapter.forEachItemIndexed { item, index ->
                if ((item as Profile).id == profile.id) {
                    containsProfile = true
                    adapter.replace(index, profile)
                    adapter.notifyItemsChanged()
                }
            }
            if (!containsProfile) {
                adapter.add(profile)
                adapter.notifyItemsChanged()
            }
        }
    }

    override fun openProfileScreen(profile: Profile) {
        val profileActionsStepFragment = ProfileActionsStepFragment.newInstance(
            profile, ageLevelList, selectedProfileId == profile.id
        )

        requireFragmentManager().addGuidedStepToContainer(
            profileActionsStepFragment, ProfilesListPresenter.guidedStepContainerId
        )
    }

    override fun removeProfileCard(profile: Profile) {
        (adapter.get(0) as? ListRow)?.let {
            val adapter = it.adapter as ArrayObjectAdapter
            // Unlike updateProfiles, this matches by equals on the Profile and not by id, so a
            // profile that is not equal is left in place.
            adapter.remove(profile)
        }
    }

    override fun showError(error: String) {
        Toasty.error(requireContext(), error).show()
    }

    override fun showErrorFragment() {
        router.showErrorFragment(this)
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // The error type is ignored; any retry reloads the whole list.
        presenter.loadProfiles()
    }

    override fun navigate(function: (Router) -> Unit) {
        // Runs the caller's navigation with the injected router.
        function(router)
    }

}
