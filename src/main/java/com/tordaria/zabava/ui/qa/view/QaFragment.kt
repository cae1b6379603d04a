/*
 * Builds the QA screen, where a tester picks the discovery server from preset radio buttons or a
 * typed URL, toggles HTTP request body logging and clears the cache. Dagger injection in onCreate
 * supplies the Router and QaPresenter, and the view state then calls the setters to mark the
 * stored choices. If the apply button picks a different server, the fragment runs an ApiUrlFetcher
 * built for the old server and clears the cache. It then resets preferences, stores the new URL
 * and restarts the app through navigate.
 */
package com.tordaria.zabava.ui.qa.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.qa.QaModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.qa.presenter.QaPresenter
import com.tordaria.zabava.ui.qa.presenter.RestartAppAction
import com.tordaria.zabava.utils.ApiUrlFetcher
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getDiscoveryServerName
import javax.inject.Inject
import ru.rt.video.app.preferences.prefs.ObjectPreference

class QaFragment : MvpAppCompatFragment(), IQaView {

    @Inject
    lateinit var router: Router

    /**
     * Dagger fills this field, and the MVP delegate takes the same instance through
     * providePresenter instead of building its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: QaPresenter

    @ProvidePresenter
    fun providePresenter(): QaPresenter = presenter

    companion object {
        fun create(): QaFragment = QaFragment()
    }

    override fun setSwitchersCheckedState(selectedServerRadioButtonId: Int, logHttpEnabled: Boolean) {
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroup)
        // If the selection changes, check() fires the group listener from onViewCreated, which
        // enables or disables the custom URL field to match.
        radioGroup.check(selectedServerRadioButtonId)
        val radioButton = view?.findViewById<RadioButton>(selectedServerRadioButtonId)
        radioButton?.requestFocus()

        val logHttpRequestBody = requireView().findViewById<CheckBox>(R.id.logHttpRequestBody)
        // If this changes the box, its listener writes the same value back to the preference.
        logHttpRequestBody.isChecked = logHttpEnabled
    }

    override fun navigate(action: (Router) -> Unit) {
        // The action gets this fragment's injected Router; for RestartAppAction this ends the
        // process.
        action(router)
    }

    override fun setCustomServerUrlViewEnabledState(enabled: Boolean) {
        val customServerUrlView = requireView().findViewById<EditText>(R.id.customServerUrl)
        customServerUrlView.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because the MVP delegate there calls
        // providePresenter and would otherwise read an uninitialized lateinit field.
        getActivityComponent().createQaComponent(QaModule).injectQaFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.qa_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL field is enabled only for the custom option. The call goes through the view
        // state, so a re-created view gets the latest state.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            presenter.viewState.setCustomServerUrlViewEnabledState(checkedId == R.id.useCustomServer)
        }

        // Each toggle is stored at once and does not wait for the apply button.
        requireView().findViewById<CheckBox>(R.id.logHttpRequestBody).setOnCheckedChangeListener { _, isChecked ->
            presenter.corePreferences.logHttpRequestBody.value = isChecked
        }

        requireView().findViewById<Button>(R.id.applyServerUrlButton).setOnClickListener { _ ->
            val checkedRadioButtonId = requireView().findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId
            val customServerUrlView = requireView().findViewById<EditText>(R.id.customServerUrl)
            // The typed text is the default, and the when below replaces it for the three presets.
            // The typed text is used only for the custom option or when nothing is checked (id
            // -1).
            var newServerUrl = customServerUrlView.text.toString()

            val context = requireContext()
            when (checkedRadioButtonId) {
                R.id.useDemoServer -> newServerUrl = presenter.resourceResolver.getText(R.string.discoveryServerName_demo)
                R.id.usePreprodServer -> newServerUrl = presenter.resourceResolver.getText(R.string.discoveryServerName_preprod)
                R.id.useProdServer -> newServerUrl = presenter.resourceResolver.getText(R.string.discoveryServerName_prod)
            }

            val oldServerUrl = getDiscoveryServerName(presenter.corePreferences, presenter.resourceResolver)
            // Nothing happens if the choice equals the current name, for example when apply is
            // pressed with the active preset still selected.
            if (newServerUrl != oldServerUrl) {
                // The fetcher is built with the old name before resetAll. The new URL is committed
                // after the reset, so it is the value left in place for the restart.
                ApiUrlFetcher(context, oldServerUrl, presenter.corePreferences, presenter.configProvider).store.fetch(0)
                presenter.cacheManager.clearCache()
                presenter.corePreferences.resetAll()
                (presenter.corePreferences.discoveryServerUrl as ObjectPreference<String>).commitValue(newServerUrl)
                // The restart runs on the attached view's Router, once, through the one-shot
                // navigate command.
                presenter.viewState.navigate(RestartAppAction)
            }
        }

        // Clears the cache only, with no preference change or restart.
        requireView().findViewById<Button>(R.id.clearCacheButton).setOnClickListener { _ ->
            presenter.cacheManager.clearCache()
        }
    }
}
