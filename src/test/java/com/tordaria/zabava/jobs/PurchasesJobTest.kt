/*
 * Drives the app through service lists, service details, purchase options, purchase history and a
 * pending-purchase sync, pressing remote keys and checking the texts that AppDriver.screen prints
 * after each step. Each test starts with AppDriver, moves the focus with JobSteps.keys and asserts
 * what the screen shows. It then reads ApiServer's store to see what the app left on the server
 * side. Buying is expected to end unpaid: the store must hold no purchase and the service must
 * stay inactive.
 */
package com.tordaria.zabava.jobs

import android.content.Intent
import android.os.Looper
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.service.purchase.PurchaseSyncService
import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.service.details.ServiceDetailsActivity
import com.tordaria.zabava.ui.service.list.ServiceListActivity
import com.tordaria.zabava.ui.splash.SplashActivity
import com.tordaria.zabava.utils.CorePreferences
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.stubserver.ApiServer

/**
 * Purchases and services. The app's signature check stays in force, so a purchase ends unpaid and the
 * app says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PurchasesJobTest {

    /**
     * A getter, so each use reads ApiServer.store again; the !! throws if no store is set when a
     * test touches it.
     */
    private val store get() = ApiServer.store!!
    /**
     * The store's first account, read again at each use, like store.
     */
    private val account get() = store.accounts[0]

    /**
     * AppDriver.start already idles 300 ms; the extra 3 s lets the launch settle before the
     * service list is opened on top of it.
     */
    private fun startAtServices(): AppDriver {
        val app = AppDriver.start()
        app.idle(3000)
        JobSteps.open(app, Intent(app.top(), ServiceListActivity::class.java))
        return app
    }

    @Test
    fun purchaseOptionsListTheServiceOptionsAndOpenItsContents() {
        val app = startAtServices()
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_DOWN", "ENTER")
        JobSteps.keys(app, "DPAD_UP", "DPAD_RIGHT", "ENTER")
        app.shows("Купить «Кино и каналы»", "299 ₽", "Service contents", activity = "PurchaseOptionsActivity")
        // One step right, the focus moves from the monthly option to the yearly one at 2990 ₽.
        JobSteps.keys(app, "DPAD_RIGHT")
        app.shows("Купить «Кино и каналы» на год", "2990 ₽")
        // Down from the options reaches the service contents entry, which opens the service's
        // details.
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("Всё кино в одном месте", activity = "ServiceDetailsActivity")
        // A guest who picks an option is asked to sign in first; leaving the sign-in buys nothing.
        app.back()
        JobSteps.keys(app, "DPAD_UP", "ENTER")
        // Signed out, picking an option opens the sign-in instead of buying anything.
        app.shows("Sign in to buy", activity = "AuthorizationActivity")
        app.back()
        app.shows("Service contents", activity = "PurchaseOptionsActivity")
    }

    @Test
    fun buyingAfterSignInEndsUnpaidAndTheAppSaysSo() {
        val app = startAtServices()
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_DOWN", "ENTER")
        JobSteps.keys(app, "DPAD_UP", "ENTER")
        // Signed out, the buy action on the service details asks for sign-in first.
        app.shows("Sign in to open the service", activity = "AuthorizationActivity")
        JobSteps.signIn(app)
        // After sign-in the app comes back to the same service details, its yearly price shown.
        app.shows("в год", activity = "ServiceDetailsActivity")
        JobSteps.keys(app, "ENTER")
        // The billing refusal reaches the screen as a toast, which screen() prints once, as a new
        // toast line.
        app.shows("toast: This billing feature is not supported", activity = "ServiceDetailsActivity")
        // Both must hold: the account owns no purchase and the first store service is still
        // inactive for it.
        assertTrue(account.purchases.isEmpty() && !store.service(account, store.services[0]).active)
    }

    @Test
    fun servicesListShowsTheServicesOfEachType() {
        val app = startAtServices()
        app.shows("Popular", "Подписки", "Пакеты каналов", activity = "ServiceListActivity")
        JobSteps.keys(app, "DPAD_RIGHT")
        app.shows("Кино и каналы", "299₽ per month")
        // Each DPAD_RIGHT moves to the next type tab, and a service must appear only under its own
        // type.
        assertFalse(app.screen().contains("Базовый"))
        JobSteps.keys(app, "DPAD_RIGHT")
        // «Базовый» is already active, which the details test below relies on.
        app.shows("Базовый", "Active")
        assertFalse(app.screen().contains("Кино и каналы"))
    }

    @Test
    fun serviceDetailsShowTheContentsItsFiltersAndBuyOnlyWhatIsNotActive() {
        val app = startAtServices()
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_DOWN", "ENTER")
        app.shows("Кино и каналы", "в год", "Северный ветер", "Ночная смена", activity = "ServiceDetailsActivity")
        JobSteps.keys(app, "DPAD_UP", "DPAD_RIGHT")
        // «Кино и каналы» is not active, so its details offer buying.
        app.shows("Buy options")
        // The theme "Спорт" keeps the service's sports channel (a logo card) and drops its films.
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        // The filter menu lists both a theme and a genre filter, each with its "all" entry.
        app.shows("All themes", "Спорт", "All genres", "Драма")
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("Full list")
        assertFalse(app.screen().contains("Северный ветер"))
        // Opened by intent for the second store service, «Базовый», which the list shows as
        // Active.
        JobSteps.open(app, ServiceDetailsActivity.createIntent(store.services[1], app.top()))
        app.shows("Базовый", "CONTENTS")
        // An active service offers no buy options.
        assertFalse(app.screen().contains("Buy options"))
    }

    @Test
    fun purchaseHistoryAsksANonMasterProfileForThePinThenListsThePurchases() {
        val app = JobSteps.startAtSignIn()
        // Set on the store account before sign-in, so the session starts on profile 3, the
        // non-master profile this test needs.
        account.currentProfileId = 3
        JobSteps.signIn(app)
        JobSteps.open(app, MainActivity.createIntentForTarget(app.top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MY))))
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.shows("Enter PIN")
        app.type("0000")
        JobSteps.keys(app, "ENTER", "ENTER")
        app.shows("Wrong PIN")
        // Four DELs clear the four digits just typed, so the next PIN starts from an empty field.
        JobSteps.keys(app, "DEL", "DEL", "DEL", "DEL")
        app.type("1111")
        JobSteps.keys(app, "ENTER", "ENTER")
        // The history lists a rejected subscription next to a rental.
        app.shows("Подписка «Кино и каналы»", "Rejected", "Прокат «Ночная смена»", activity = "PurchaseHistoryActivity")
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "DPAD_UP", "ENTER")
        // A purchase's details show its payment method, the amount charged and its status.
        app.shows("Payment method", "-299₽", "Canceled")
        JobSteps.keys(app, "ENTER")
        // ENTER on the purchase details opens the purchased service.
        app.shows("Всё кино в одном месте", activity = "ServiceDetailsActivity")
    }

    @Test
    fun anUnconfirmedPurchaseIsSyncedInTheBackgroundAndKeptWhileTheChecksRefuseIt() {
        val app = AppDriver.start()
        app.idle(3000)
        // The stored list of unconfirmed purchases, filled before the restart so the start finds
        // one to sync.
        val pending = CorePreferences.getCorePreferences().notConfirmedPurchases
        // A token of 40 't' characters, embedded in the purchase JSON below.
        val token = "t".repeat(40)
        // One pending purchase under ticket-1, with its order, product and token in the JSON.
        pending.setValue(arrayListOf(BillingManager.PurchaseData("ticket-1", """{"orderId":"o1","productId":"sku_7001","purchaseToken":"$token"}""")))
        // The start (here a restart, as the Router makes it) schedules the sync, and the sync service runs once.
        JobSteps.open(app, Intent(app.top(), SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // AppDriver.idle also starts the services the app asked for, so the sync service runs
        // within this wait.
        app.idle(2000)
        // Unconfirmed, the purchase is kept and the job comes again after its backoff.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // The main looper was advanced directly, not through app.idle, so the driver launched none
        // of the starts asked for in that span.
        val started = shadowOf(RuntimeEnvironment.getApplication()).allStartedServices
        assertTrue(started.any { it.component?.className == PurchaseSyncService::class.java.name })
        // The list still holds exactly that entry (single() throws on any other count) and the
        // account owns nothing.
        assertTrue(pending.value?.single()?.ticketId == "ticket-1" && account.purchases.isEmpty())
    }
}
