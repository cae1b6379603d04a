/*
 * Builds a LoginInteractor over InteractorsRig, reusing the rig's sessions, menu, skuPrices and
 * reminders. It adds the pieces only login needs: an IIpApi on the same server, analytics whose
 * sender completes without sending, and a BillingInteractor. Tests check how checkLogin writes the
 * login into the query. They also check that a full login stores the new session and account in
 * CorePreferences and clears the test-user flag.
 */
package com.tordaria.zabava.interactors

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.tordaria.zabava.config.ConfigProvider
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.service.purchase.PurchaseServiceDispatcher
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.analytic.events.AnalyticEventHelper
import ru.rt.video.app.analytic.senders.AnalyticEventsSender
import ru.rt.video.app.api.IIpApi
import ru.rt.video.app.api.store.ApiResponseConverterFactory
import ru.rt.video.app.domain.interactors.IpApiInteractor
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.rx.RxSchedulers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the interactors alone: the app is not started
class LoginInteractorTest {
    private val rig = InteractorsRig()
    private val login = with(rig) {
        // A single AppInfoHelper, shared by the analytics event helper and BillingInteractor.
        val signatureSkipped = AppInfoHelper("", ByteArray(0), true)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // IIpApi uses Retrofit's plain RxJava2 call adapter instead of the app's, with the same
        // converter and the rig's server. No answer is set for it, so any call it makes gets the
        // rig's 404.
        val ipApi = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(ApiResponseConverterFactory(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(IIpApi::class.java)
        val eventHelper = AnalyticEventHelper(IpApiInteractor(ipApi, policies), help, prefs, connectivity, signatureSkipped,
            ConfigProvider(), noResources)
        // Every analytic event completes at once, without making any request.
        val noEvents = object : AnalyticEventsSender {
            override fun send(analyticEvent: AnalyticEvent): Completable = Completable.complete()
        }
        LoginInteractor(api, prefs, sessions, menu, skuPrices,
            BillingInteractor(api, prefs, PurchaseServiceDispatcher(context), cacheManager, signatureSkipped), reminders,
            AppsFlyerAnalyticManager(noEvents, RxSchedulers(), eventHelper), AnalyticManager(noEvents, eventHelper, prefs, RxSchedulers()))
    }

    @After
    fun stop() = rig.shutdown()

    @Test
    fun phoneIsCheckedInItsNormalForm() {
        // The query is not part of the answer key, so this answer covers the check whatever type
        // and login are sent.
        rig.answer("GET /api/v1/user/login/check", """{"login_mode":"authorize","login_type":"phone"}""")

        val response = login.checkLogin("8 (912) 345-67-89").blockingGet()

        // "8 (912) 345-67-89" is sent as 79123456789, with type=phone. Spaces, brackets and dashes
        // are dropped, and the leading 8 becomes 7.
        assertEquals("GET /api/v1/user/login/check?type=phone&login=79123456789", rig.calls().single())
        assertEquals(LoginMode.AUTHORIZE, response.loginMode)
        assertEquals(LoginType.PHONE, response.loginType)
    }

    @Test
    fun emailIsCheckedAsTyped() {
        rig.answer("GET /api/v1/user/login/check", """{"login_mode":"register","login_type":"email"}""")

        login.checkLogin("User@Mail.ru").blockingGet()

        // An email keeps its case. Only the @ changes, percent-encoded as %40 in the query.
        assertEquals("GET /api/v1/user/login/check?type=email&login=User%40Mail.ru", rig.calls().single())
    }

    @Test
    fun loginDropsThePreviousAccountAndRemembersTheNewOne() {
        // These answers cover the calls around a login: session creation, startup, reminders,
        // menu, system info and services.
        rig.answer("POST /api/v1/user/sessions", """{"session_id":"s1","session_state":"normal"}""")
        rig.answer("POST /api/v1/startup", """{"success":true}""")
        rig.answer("GET /api/v1/reminders", """{"items":[],"total_items":0}""")
        rig.answer("GET /api/v1/menu", "[]")
        rig.answer("GET /api/v1/system/info", """{"time_utc":1}""")
        rig.answer("GET /api/v1/services", """{"items":[]}""")
        // Set beforehand, so the null asserted below shows that login clears the flag.
        rig.prefs.isTestUser.value = true

        login.login("User@Mail.ru", "secret", null).blockingGet()

        assertEquals(true, rig.prefs.isLoggedIn.value)
        assertEquals("User@Mail.ru", rig.prefs.login.value)
        assertNull(rig.prefs.isTestUser.value)
        assertEquals("s1", rig.prefs.sessionId.value)
        // Shows the menu is loaded as part of the login.
        assertTrue(rig.calls().contains("GET /api/v1/menu"))
    }
}
