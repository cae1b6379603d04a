/*
 * Hosts the splash screen. It injects its presenter and router, renders the presenter's commands,
 * and finishes the splash activity once start-up succeeds. Errors go to an ErrorFragment added
 * over the whole content area. That fragment reports a retry back through closeAndNotifyRetry,
 * which restarts initialization in the presenter. The ErrorFragment's class-name tag and its
 * target-fragment link keep the two connected when the fragment is recreated.
 */
package com.tordaria.zabava.ui.splash.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.splash.SplashModule
import com.tordaria.zabava.push.NotificationExtras
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.epg.tvguide.view.EpgActivity
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.splash.SplashActivity
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter
import com.tordaria.zabava.utils.Router
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.splash_fragment.*
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.tv1503.R
import javax.inject.Inject

class SplashFragment : MvpAppCompatFragment(), ErrorFragment.ErrorConnectionCallback, SplashView {

    @Inject
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    @Inject
    lateinit var router: Router

    /**
     * Injection has to come before super.onCreate, because the Moxy delegate binds presenters
     * there and reads the presenter field. If the lateinit field were still unset at that point,
     * it would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as SplashActivity).activityComponent
                .createSplashComponent(SplashModule)
                .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation this is a new fragment instance. An ErrorFragment still held by the
        // manager under its class-name tag is pointed back here, so a retry still reaches the live
        // presenter.
        val fragment = requireFragmentManager().findFragmentByTag(ErrorFragment::class.java.name)
        if (fragment != null) {
            fragment.setTargetFragment(this, 0)
        }
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        presenter.retryInitialize()
    }

    override fun showProgress() {
        progressBar.show()
    }

    override fun hideProgress() {
        progressBar.hide()
    }

    override fun showErrorToast(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun showServerType(type: String) {
        Toasty.normal(requireContext(), type).show()
    }

    override fun showError(message: String, additionalMessage: String, errorType: ErrorType) {
        val errorFragment = ErrorFragment.newInstance(message, additionalMessage, errorType)
        // Adding to android.R.id.content covers the whole activity. The back stack entry lets Back
        // remove the error screen. The tag matches the lookup in onViewCreated.
        requireFragmentManager().beginTransaction()
                .add(android.R.id.content, errorFragment, ErrorFragment::class.java.name)
                .addToBackStack(null)
                .commit()
        errorFragment.setTargetFragment(this, 0)
    }

    override fun openEpg() {
        // A restart with a target (Router.restartApp) goes on to it; otherwise the EPG opens over the main menu.
        when (val target = requireActivity().intent.getSerializableExtra("restart_target_screen") as Target<*>?) {
            is TargetScreen -> router.openTargetScreen(target)
            // A notification's tap: the main menu hands its extras to the popup factory, which opens the target.
            null -> if (NotificationExtras.isProcessNotificationAction(requireActivity().intent)) {
                // Copying the launch intent keeps its action and extras; only the component class
                // changes to MainActivity.
                startActivity(Intent(requireActivity().intent).setClass(requireContext(), MainActivity::class.java))
            } else {
                requireActivity().startActivities(arrayOf(MainActivity.createIntent(requireContext()), Intent(activity, EpgActivity::class.java)))
            }
            else -> router.openMainWithTarget(target)
        }
        // Every branch ends here, so the splash activity never stays under the screens it just
        // started.
        requireActivity().finish()
    }
}
