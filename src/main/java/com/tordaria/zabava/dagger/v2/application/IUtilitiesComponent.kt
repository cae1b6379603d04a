/*
 * Lists getters for preferences, helpers and repositories, so a dependent component can take them
 * from whichever component implements this interface. The getters only fix the types; construction
 * and scope come from the implementing component's modules. RemindersAlarmManager is the same type
 * that InteractorsModule passes into RemindersInteractor and SplashInteractor.
 */
package com.tordaria.zabava.dagger.v2.application

import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.OfflineAssetsHelper
import com.tordaria.zabava.utils.fabric.FabricInitializer
import com.tordaria.zabava.utils.reminders.NotificationTimeHelper

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository
import ru.rt.video.app.prefs.INetworkPrefs
import ru.rt.video.app.utils.FileUtils
import ru.rt.video.app.utils.IResourceResolver

/**
 *  Класс интерфейс, который является перекладкой зависимостей.
 */
interface IUtilitiesComponent {

    fun getAnalyticPrefs(): IAnalyticPrefs

    fun getCorePreferences(): CorePreferences

    fun getNetworkPrefs(): INetworkPrefs

    /**
     * Callers see only the ISystemInfoRepository interface, not the class the component binds to
     * it.
     */
    fun getSystemInfoRepository(): ISystemInfoRepository

    fun getRemindersAlarmManager(): RemindersAlarmManager

    fun getErrorMessageResolver(): ErrorMessageResolver

    fun getNotificationTimeHelper(): NotificationTimeHelper

    fun getOfflineAssetsHelper(): OfflineAssetsHelper

    fun getFabricInitializer(): FabricInitializer

    fun getResourceResolver(): IResourceResolver

    fun getFileUtils(): FileUtils
}
