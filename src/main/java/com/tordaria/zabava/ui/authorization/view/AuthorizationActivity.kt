/*
 * Hosts the authorization guided-step flow and relays activity results into SmartLockManager.
 * onCreate adds the first step only on a fresh start, and finishes the activity once no back-stack
 * entries remain. onActivityResult turns results into emissions on smartLockManager's
 * credentialSubject, successSubject and accountSubject, which other code observes. onBackPressed
 * gives the fragment in android.R.id.content the first chance to consume a back press.
 */
package com.tordaria.zabava.ui.authorization.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.credentials.Credential
import com.tordaria.zabava.smartlock.CredentialData
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.addGuidedStep
import ru.rt.video.app.tv1503.R
import timber.log.Timber
import javax.inject.Inject

class AuthorizationActivity : BaseActivity() {

    @Inject
    lateinit var smartLockManager: SmartLockManager

    private var injected = false

    override fun injectDependencies() {
        // Fills the lateinit smartLockManager; onActivityResult uses it, so it must not run before
        // this injection.
        activityComponent.inject(this)
    }

    override fun isBackEnabled(): Boolean {
        return injected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.authorization_activity)
        // After recreation the fragment manager restores the existing steps itself, so adding the
        // first step again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.addGuidedStep(AuthorizationStepOneFragment())
        }

        // Close the activity once the last step has been popped
        supportFragmentManager.addOnBackStackChangedListener {
            // A count of zero means no step is left to show, for example after step one's own
            // entry is popped.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every non-OK result, whatever the request code, publishes false. For example,
        // RESULT_CANCELED with request code 7 emits false on successSubject and leaves
        // accountSubject untouched.
        if (resultCode != Activity.RESULT_OK) {
            Timber.d("onActivityResult: resultCode: $resultCode, requestCode: $requestCode")
            smartLockManager.successSubject.onNext(false)
            return
        } else {
            when (requestCode) {
                // Saved credential read
                5 -> {
                    // A null Intent or a missing extra both give null here, and that case is
                    // reported as failure.
                    val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                    if (credential != null) {
                        // The credential is emitted first and success true second, so both
                        // subjects receive values in that order.
                        smartLockManager.credentialSubject.onNext(
                                CredentialData(
                                        credential.id,
                                        credential.password,
                                        credential.accountType
                                )
                        )
                        smartLockManager.successSubject.onNext(true)
                    } else {
                        smartLockManager.successSubject.onNext(false)
                    }
                }
                // Credential saved
                6 -> {
                    Timber.d("Credential saved")
                }
                // Account id picked
                7 -> {
                    val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                    // Unlike code 5, a null credential here publishes nothing on any subject.
                    if (credential != null) {
                        smartLockManager.accountSubject.onNext(credential.id)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // If the top fragment handles the press and returns true, the default pop is skipped;
        // otherwise super pops the back stack as usual.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is BackButtonPressedListener) {
            if (fragment.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }
}
