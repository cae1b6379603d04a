/*
 * Builds a Leanback guided-step help screen driven by a Moxy presenter. The guidance panel shows
 * contact details and a QR code, and the actions list is led by a single send-diagnostics button.
 * The presenter fills the screen through updateActions and showTechSupportInfo. A click on the
 * send button disables it and asks the presenter to send. onSuccess or onError then re-enables the
 * button and shows a toast.
 */
package com.tordaria.zabava.ui.help.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.help.HelpModule
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.help.presenter.HelpPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.ext.loadImage

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import kotlinx.android.synthetic.main.help_fragment.*

import ru.rt.video.app.ext.content.color
import ru.rt.video.app.networkdata.data.DiagnosticInfo
import ru.rt.video.app.networkdata.data.TechSupportInfo
import ru.rt.video.app.tv1503.R

import timber.log.Timber

class HelpFragment : MvpGuidedStepFragment(), IHelpView {
    companion object {
        const val SEND_BUTTON_ACTION_ID = 1L
    }

    /**
     * Dagger fills this in onCreate, and the presenter binder hands this same instance to Moxy.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: HelpPresenter

    override fun onProvideTheme() = R.style.Theme_Tv_HelpInfo

    override fun onCreateGuidanceStylist() = object : GuidanceStylist() {
        override fun onProvideLayoutId() = R.layout.help_fragment
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return HelpActionsStylist()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        val action1 = GuidedAction.Builder(requireContext())
                .id(SEND_BUTTON_ACTION_ID)
                .title(getString(R.string.help_send_data))
                .clickAction(SEND_BUTTON_ACTION_ID)
                .build()
        actions.add(action1)
    }

    override fun onGuidedActionClicked(guidedAction: GuidedAction) {
        if (guidedAction.id == SEND_BUTTON_ACTION_ID) {
            // Disabling the button blocks repeated sends while one is pending; onSuccess and
            // onError turn it back on.
            guidedAction.isEnabled = false
            presenter.sendDiagnosticInfo()
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance {
        // The title is left null, so only the description, breadcrumb and phone icon show;
        // showTechSupportInfo later replaces the guidance_breadcrumb text.
        val title: String? = null
        return Guidance(
                title,
                requireContext().getString(R.string.help_guidance_description),
                requireContext().getString(R.string.help_guidance_breadcrumb),
                resources.getDrawable(R.drawable.help_phone, null)
        )
    }

    override fun updateActions(data: List<DiagnosticInfo>) {
        // Starting from the current action list keeps the send button first. Each diagnostic entry
        // is appended as a row titled by item.title, with item.value as its description and no id
        // of its own.
        val actions = actions
        for (item in data) {
            val action = GuidedAction.Builder(requireContext())
                    .title(item.title)
                    .description(item.value)
                    .build()
            actions.add(action)
        }
        setActions(actions)
    }

    override fun showTechSupportInfo(support: TechSupportInfo?) {
        // Each missing field falls back to its own string resource, so a null support object shows
        // the default breadcrumb, phone number and email.
        val defaultFooter = getString(R.string.help_guidance_breadcrumb)
        val defaultContact = getString(R.string.help_phone_number)
        val defaultEmail = getString(R.string.help_email)
        val footer = "${support?.footer ?: defaultFooter} ${support?.contact ?: defaultContact}"
        val spannableString = SpannableString(footer)

        // Highlight the contact part of the footer
        val foregroundColorSpan = ForegroundColorSpan(requireContext().color(R.color.white))
        // The span runs from the first occurrence of the contact text to the end; for footer
        // "Call" and contact "123", the text "Call 123" is coloured from index 5 to 8.
        spannableString.setSpan(foregroundColorSpan,
                footer.indexOf(support?.contact ?: defaultContact),
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val formattedFooter: CharSequence = spannableString
        guidance_breadcrumb.text = formattedFooter
        email.text = support?.email ?: defaultEmail

        // The QR image is loaded only when both support and its qrcode are present; otherwise the
        // view is left unchanged.
        support?.qrcode?.let { qrCode.loadImage(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as HelpActionsStylist).setTitle(getString(R.string.help_action_title))
        view.setBackgroundColor(requireContext().color(R.color.black))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is already set when the
        // base class starts its own setup.
        getActivityComponent()
                .createHelpComponent(HelpModule)
                .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onSuccess(message: String) {
        val action = findActionById(SEND_BUTTON_ACTION_ID)
        action.isEnabled = true
        Toasty.success(requireContext(), message).show()
    }

    override fun onError(throwable: Throwable, message: String) {
        val action = findActionById(SEND_BUTTON_ACTION_ID)
        action.isEnabled = true
        Toasty.error(requireContext(), message).show()
        Timber.d(throwable, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
