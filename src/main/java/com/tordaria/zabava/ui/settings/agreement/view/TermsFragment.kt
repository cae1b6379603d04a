/*
 * Shows the terms screen. It inflates the terms layout, gets its presenter through Dagger and
 * hands it to Moxy, then carries out the view commands: it toggles a progress bar, fills a text
 * view with the agreement through setHtmlText, and shows errors as Toasty error toasts.
 */
package com.tordaria.zabava.ui.settings.agreement.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.terms.TermsModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import es.dmoral.toasty.Toasty
import ru.rt.video.app.ext.widget.setHtmlText
import javax.inject.Inject

class TermsFragment : MvpAppCompatFragment(), ITermsView {

    /**
     * Filled by Dagger in onCreate and then handed to Moxy through providePresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: TermsPresenter

    @ProvidePresenter
    fun providePresenter(): TermsPresenter {
        return presenter
    }

    /**
     * Injection must come before super.onCreate, because Moxy's delegate asks providePresenter for
     * the presenter there. Otherwise the lateinit field would still be unset and would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent().createTermsComponent(TermsModule).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ru.rt.video.app.tv1503.R.layout.terms_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each call looks the bar up again, and requireView throws if the fragment has no view at that
     * time.
     */
    override fun showProgress() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()
    }

    override fun hideProgress() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
    }

    override fun showAgreement(text: String) {
        val textView: TextView = requireView().findViewById(R.id.termsText)
        textView.setHtmlText(text)
    }

    override fun showError(message: String) {
        Toasty.error(requireContext(), message).show()
    }
}
