/*
 * Shows an account settings screen as a leanback details fragment with a single row of action
 * items and a title whose subtitle holds the user's contacts. Dependencies are injected in
 * onCreate, and onViewCreated then builds the row, sends clicks on actions to the presenter,
 * attaches itself and asks the presenter to load data. The presenter answers through
 * IAccountSettingsView to fill the row and subtitle, show errors, open a warning dialog or
 * navigate. Ids chosen in the warning dialog reach the presenter through onActionSelected.
 */
package com.tordaria.zabava.ui.accountsettings.view

import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.TitleViewWithSubtitleAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tordaria.zabava.ui.accountsettings.AccountSettingsAction
import com.tordaria.zabava.ui.accountsettings.AccountSettingsActionPresenter
import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStep
import com.tordaria.zabava.utils.getActivityComponent

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.tv1503.R

class AccountSettingsFragment : DetailsSupportFragment(), IAccountSettingsView,
    GuidedStepMultipleActionsFragment.MultipleActionsScreenCallback {

    @Inject
    lateinit var presenter: AccountSettingsPresenter

    @Inject
    lateinit var itemClickListener: ItemViewClickedListener

    @Inject
    lateinit var accountSettingsActionPresenter: AccountSettingsActionPresenter

    @Inject
    lateinit var router: Router

    private lateinit var accountSettingsAdapter: ArrayObjectAdapter

    companion object {
        fun newInstance(): AccountSettingsFragment {
            return AccountSettingsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, which reads every injected lateinit field; otherwise
        // those reads throw UninitializedPropertyAccessException.
        getActivityComponent().inject(this)
    }

    // The base fragment installs this title in onCreateView, so setContacts can treat
    // titleViewAdapter as TitleViewWithSubtitleAdapter; otherwise the subtitle is skipped.
    override fun onInflateTitleView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.browse_title_with_subtitle, parent, false)
    }

    override fun onDestroyView() {
        // Clears the presenter's disposables before teardown, so work started for this view does
        // not outlive it.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.account_settings))

        // Must exist before loadInfo runs, because setActions writes into this adapter.
        accountSettingsAdapter = ArrayObjectAdapter(accountSettingsActionPresenter)

        // Returns true only for an AccountSettingsAction, after passing it to the presenter; any
        // other item gets false.
        itemClickListener.onItemClickedListener = filter@{ item ->
            if (item is AccountSettingsAction) {
                presenter.onActionClicked(item)

                return@filter true
            }

            false
        }

        setOnItemViewClickedListener(itemClickListener)

        val listRowPresenter = CustomListRowPresenter(1, false)

        val rowsAdapter = ArrayObjectAdapter(listRowPresenter)
        // One row with no header, backed by accountSettingsAdapter, so setActions changes this
        // row's contents directly.
        rowsAdapter.add(ListRow(null, accountSettingsAdapter))
        setAdapter(rowsAdapter)

        // Attaching before loadInfo gives the presenter a view to deliver its results to.
        presenter.attachView(this)

        presenter.loadInfo()
    }

    override fun showWarningDialog(params: GuidedStepMultipleActionsFragment.WarningParams) {
        val guidedStepFragment =
            GuidedStepMultipleActionsFragment.newInstance(params)

        // Makes this fragment the dialog's target, with request code 0.
        guidedStepFragment.setTargetFragment(this, 0)

        requireFragmentManager().addGuidedStep(guidedStepFragment)
    }

    override fun showMessage(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun setContacts(phone: String, email: String) {
        // Phone "123" with email "a@b" gives "123 / a@b"; an empty phone gives "a@b"; an empty
        // email leaves "123"; both empty give "".
        var contactsText = phone

        if (phone.isNotEmpty() && email.isNotEmpty()) {
            contactsText = "$phone / $email"
        } else if (phone.isEmpty()) {
            contactsText = if (email.isNotEmpty()) {
                email
            } else {
                ""
            }
        }

        (titleViewAdapter as? TitleViewWithSubtitleAdapter)?.updateSubtitle(contactsText)
    }

    override fun setActions(actions: List<AccountSettingsAction>) {
        // Clearing first replaces the earlier actions instead of appending to them; duplicate
        // entries in the list are kept.
        accountSettingsAdapter.clear()
        accountSettingsAdapter.addAll(0, actions)
    }

    override fun navigate(lambda: Router.() -> Unit) {
        // Runs the presenter's lambda with the injected router as its receiver.
        lambda.invoke(router)
    }

    override fun onActionSelected(actionId: Long) {
        // Forwards only the numeric id, through the presenter's Long overload of onActionClicked.
        presenter.onActionClicked(actionId)
    }
}
