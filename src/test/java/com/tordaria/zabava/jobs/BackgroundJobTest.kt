package com.tordaria.zabava.jobs

import android.app.ActivityManager
import android.app.SearchManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.tordaria.zabava.push.service.InstanceIdService
import com.tordaria.zabava.push.service.MessagingService
import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.system.search.redirect.SearchRedirectActivity
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity
import com.tordaria.zabava.ui.tvcard.TvPlayerActivity
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.reminders.ReminderReceiver
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.rt.video.app.stubserver.ApiServer
import ru.rt.video.app.utils.timesync.SyncedTime

/** The entry points the system calls (provider, services, receivers) and the developer screens. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BackgroundJobTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = CorePreferences.getCorePreferences()
    private val store get() = ApiServer.store!!

    private fun started(): AppDriver = AppDriver.start().also { it.idle(3000) }

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    private fun <T : Service> start(type: Class<T>, intent: Intent) =
        Robolectric.buildService(type, intent).create().startCommand(0, 1)

    /** A suggestion query answers with the server's items; the redirect opens the one picked. */
    @Test
    fun systemSearchSuggestsAndRedirects() {
        val app = started()
        val uri = Uri.parse("content://ru.rt.video.app.tv1503/search/search_suggest_query")
        val rows = context.contentResolver.query(uri, null, null, arrayOf("город"), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) + "=" + c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)) else null }.toList()
        }
        assertEquals(listOf("Городские истории=MEDIA_ITEM/103", "Первый городской=CHANNEL/101"), rows.sorted())
        for ((data, screen) in listOf("CHANNEL/101" to TvPlayerActivity::class.java, "MEDIA_ITEM/103" to MediaItemDetailsActivity::class.java)) {
            val view = Intent(Intent.ACTION_VIEW).setClass(context, SearchRedirectActivity::class.java).putExtra("intent_extra_data_key", data)
            // The system search starts the redirect as its task's base intent.
            val task = ShadowAppTask.newInstance()
            ReflectionHelpers.setField(Shadow.extract<ShadowAppTask>(task), "recentTaskInfo", ActivityManager.RecentTaskInfo().apply { baseIntent = view })
            shadowOf(context.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
            JobSteps.open(app, view)
            app.idle(2000)
            assertTrue(app.screen(), screen.isInstance(app.top()))
        }
        JobSteps.open(app, Intent(context, SearchRedirectActivity::class.java).putExtra("intent_extra_data_key", "CHANNEL/x"))
        assertTrue(app.screen(), app.top() is MediaItemDetailsActivity)
        // A channel the server doesn't have: the redirect shows its error screen.
        JobSteps.open(app, Intent(context, SearchRedirectActivity::class.java).putExtra("intent_extra_data_key", "CHANNEL/999"))
        assertTrue(app.screen(), app.top() is SearchRedirectActivity && "ErrorFragment" in app.screen())
    }

    /** The start sends the token; a new token waits while notifications are off and goes when they are on. */
    @Test
    fun pushTokenIsSentWhenNotificationsAreOn() {
        started()
        val token = FirebaseInstanceId.getInstance().token
        assertTrue(store.sessions.values.any { it.account.pushToken == token })
        store.sessions.values.forEach { it.account.pushToken = null }
        prefs.notificationsAllowed.value = false
        start(InstanceIdService::class.java, Intent("com.google.firebase.INSTANCE_ID_EVENT"))
        Thread.sleep(1000)
        assertTrue(prefs.untreatedPushToken.isPresent() && store.sessions.values.none { it.account.pushToken == token })
        prefs.notificationsAllowed.value = true
        start(InstanceIdService::class.java, Intent("com.google.firebase.INSTANCE_ID_EVENT"))
        Thread.sleep(1000)
        assertTrue(store.sessions.values.any { it.account.pushToken == token })
    }

    /** A message shows its panel or opens its target; one without an event code is dropped; a notification's tap opens its target. */
    @Test
    fun pushMessagesShowPopupsAndOpenTargets() {
        // On a device each test's application is a new process; here the local broadcast manager (a static) keeps
        // the receivers of earlier tests' screens.
        LocalBroadcastManager.getInstance(context).let { lbm -> listOf("mReceivers", "mActions").forEach { ReflectionHelpers.getField<MutableMap<*, *>>(lbm, it).clear() } }
        val app = started()
        fun push(vararg data: Pair<String, String>) {
            start(MessagingService::class.java, Intent("com.google.firebase.MESSAGING_EVENT").apply { data.forEach { putExtra(it.first, it.second) } })
            app.idle(1500)
        }
        push("event_code" to "news", "event_type" to "display", "display" to """{"display_type":"panel","message":"Новый сезон уже здесь","is_cancellable":true,"duration":0}""")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Новый сезон уже здесь"))
        ShadowDialog.getLatestDialog().dismiss()
        val target = """{"type":"media_item","link":{"id":103}}"""
        push("event_type" to "target", "target" to target)
        assertFalse(app.top() is MediaItemDetailsActivity)
        push("event_code" to "news", "event_type" to "target", "target" to target)
        assertTrue(app.screen(), app.top() is MediaItemDetailsActivity)

        // With no screen of the app open, a display message becomes a notification; its tap starts the app at its target.
        repeat(6) { if (!app.screen().contains("no activity")) app.back() }
        assertTrue(app.screen(), app.screen().contains("no activity"))
        push("event_code" to "news", "event_type" to "display", "notification" to """{"title":"Новинка","body":"Смотрите"}""",
            "display" to """{"display_type":"panel","message":"Новинка","target":$target,"is_cancellable":true,"duration":0}""")
        // A second notification leaves the first one's tap working.
        push("event_code" to "news", "event_type" to "display", "notification" to """{"title":"Ещё","body":"Смотрите"}""",
            "display" to """{"display_type":"panel","message":"Ещё","target":{"type":"media_item","link":{"id":101}},"is_cancellable":true,"duration":0}""")
        val notifications = shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertTrue(notifications.size == 2 && notifications.all { it.smallIcon != null })
        notifications.single { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "Новинка" }.contentIntent.send()
        app.idle(5000)
        assertTrue(app.screen(), app.top() is MediaItemDetailsActivity && "Городские истории" in app.screen())
    }

    /** The alarm shows the reminder with its countdown (a second one waits its turn); Watch opens the channel. */
    @Test
    fun reminderAlarmShowsTheReminderAndWatchOpensTheChannel() {
        val app = started()
        val coming = store.epg.filter { it.channelId == 101 && it.startTime.after(Date()) }.take(2)
        for (epg in coming) {
            context.sendBroadcast(Intent(context, ReminderReceiver::class.java).putExtra("EXTRA_BUNDLE", Bundle().apply { putSerializable("EXTRA_EPG", epg) }))
            app.idle(1500)
        }
        val dialog = ShadowDialog.getLatestDialog()
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown, shown.contains(coming[0].name) && shown.contains("Starts in"))
        assertEquals(2, prefs.reminders.value?.size)
        dialog.findViewById<View>(com.tordaria.zabava.tv.R.id.watchButton).performClick()
        app.idle(2000)
        assertTrue(app.screen(), app.top() is TvPlayerActivity)
    }

    /** A clock change syncs the time with the server's; without discovered urls it is skipped. */
    @Test
    fun timeChangeSyncsTheClock() {
        val app = started()
        SyncedTime.serverLocalDelta = 3_600_000
        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        app.idle(1500)
        assertTrue("${SyncedTime.serverLocalDelta}", Math.abs(SyncedTime.serverLocalDelta) < 60_000)
        SyncedTime.serverLocalDelta = 3_600_000
        prefs.apiUrls.clear()
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        app.idle(1000)
        assertEquals(3_600_000, SyncedTime.serverLocalDelta)
    }

    /**
     * The events the start queues go to the spy server when the dispatcher runs the job, five minutes on
     * (Robolectric's clock may have got there already on a busy machine).
     */
    @Test
    fun queuedAnalyticsEventsAreUploaded() {
        prefs.isTestUser.value = true
        val app = started()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        for (i in 1..20) if (store.spyEvents.get() == 0 || prefs.getPendingEvents().isNotEmpty()) app.idle(500)
        assertTrue("${store.spyEvents.get()} sent", store.spyEvents.get() > 0 && prefs.getPendingEvents().isEmpty())
        // the dev hub's spy log shows the upload, which reports this first start as one
        app.back()
        app.idle(2000)
        repeat(8) { if (!app.screen().contains("DeveloperFragment")) app.press("DPAD_DOWN") }
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.shows("POST ${prefs.getDiscoverServicesResponse().spyServerUrl}", "Первый запуск", activity = "LogsActivity")
    }

    /**
     * The DEV row (a test user's; nothing in a release build sets the flag) opens the hub: logs, QA; the QA
     * screen points the app at another discovery server and restarts it.
     */
    @Test
    fun developerHubOpensLogsAndQa() {
        prefs.isTestUser.value = true
        val app = started()
        app.back()
        app.idle(2000)
        repeat(8) { if (!app.screen().contains("DeveloperFragment")) app.press("DPAD_DOWN") }
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        assertTrue(app.screen(), app.screen().startsWith("== LogsActivity"))
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        assertTrue(app.screen(), app.screen().contains("QaFragment") && app.screen().contains("Custom server"))
        // The stored server chosen again changes nothing (another one would reset the settings and restart the process).
        val url = prefs.discoveryServerUrl.value
        JobSteps.keys(app, "DPAD_DOWN")
        app.type(url.toString())
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        assertTrue(app.screen(), app.screen().contains("QaFragment") && prefs.discoveryServerUrl.value == url)
        // Another server resets the settings and ends the process (blocked here) after sending the restart.
        val qa = app.top()
        qa.findViewById<View>(com.tordaria.zabava.tv.R.id.usePreprodServer).performClick()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkPermission(perm: java.security.Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit($status)")
        })
        try {
            assertThrows(SecurityException::class.java) { qa.findViewById<View>(com.tordaria.zabava.tv.R.id.applyServerUrlButton).performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals("http://127.0.0.1:8190/preprod/", prefs.discoveryServerUrl.value)
        app.idle(4000)
        assertTrue(app.screen(), app.screen().startsWith("== EpgActivity") && app.screen().contains("All channels"))
    }
}
