/*
 * Provides app-wide singletons built from the Android Context: the system AlarmManager, resource
 * and error-message resolvers, file helpers, reminder scheduling and notification-time helpers.
 * Several providers feed each other: IResourceResolver goes into ErrorMessageResolver and
 * NotificationTimeHelper, FileUtils into OfflineAssetsHelper, and AlarmManager into
 * RemindersAlarmManager. Four preference interfaces are all served by what
 * CorePreferences.getCorePreferences() returns.
 */
package com.tordaria.zabava.dagger.v2.application

import android.app.AlarmManager
import android.content.Context
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.OfflineAssetsHelper
import com.tordaria.zabava.utils.ResourceResolver
import com.tordaria.zabava.utils.fabric.FabricInitializer
import com.tordaria.zabava.utils.reminders.NotificationTimeHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository
import ru.rt.video.app.prefs.INetworkPrefs
import ru.rt.video.app.utils.FileUtils
import ru.rt.video.app.utils.IResourceResolver

@Module
object UtilitiesModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @Provides
    @Singleton
    @JvmStatic
    fun createResourceResolver(context: Context): IResourceResolver {
        return ResourceResolver(context)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun createFileUtils(context: Context): FileUtils {
        // FileUtils is rooted at the app's private data directory taken from
        // applicationInfo.dataDir, not at cache or external storage.
        return FileUtils(context.applicationInfo.dataDir)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun createRemindersAlarmManager(context: Context, alarmManager: AlarmManager): RemindersAlarmManager {
        return RemindersAlarmManager(context, alarmManager)
    }

    /**
     * CorePreferences, IAnalyticPrefs, INetworkPrefs and ISystemInfoRepository are four separate
     * bindings, but each calls the same getCorePreferences() factory. Consumers of any of them
     * therefore read and write through whatever that call returns.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun createCorePreferences(): CorePreferences = CorePreferences.getCorePreferences()

    @Provides
    @Singleton
    @JvmStatic
    fun createAnalyticPrefs(): IAnalyticPrefs = CorePreferences.getCorePreferences()

    @Provides
    @Singleton
    @JvmStatic
    fun createNetworkPrefs(): INetworkPrefs = CorePreferences.getCorePreferences()

    @Provides
    @Singleton
    @JvmStatic
    fun createSystemInfoRepository(): ISystemInfoRepository = CorePreferences.getCorePreferences()

    @Provides
    @Singleton
    @JvmStatic
    fun createErrorMessageResolver(resolver: IResourceResolver): ErrorMessageResolver {
        return ErrorMessageResolver(resolver)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun createOfflineAssetsHelper(context: Context, fileUtils: FileUtils): OfflineAssetsHelper {
        return OfflineAssetsHelper(context, fileUtils)
    }

    /**
     * The return type is inferred as FabricInitializer, and that type is the key Dagger binds.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun createFabricInitializer(context: Context) = FabricInitializer(context)

    @Provides
    @Singleton
    @JvmStatic
    fun provideNotificationTimeHelper(resourceResolver: IResourceResolver): NotificationTimeHelper {
        return NotificationTimeHelper(resourceResolver)
    }

}
