/*
 * Assigns dependencies into a CoreApplication's fields, with one static method per field. Each
 * call only stores the given reference, so the caller supplies the instances and chooses the
 * order, and a field stays unset until its method runs.
 */
package com.tordaria.zabava;

import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.fabric.FabricInitializer;

import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.FileUtils;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.log.LogApiManager;

public final class CoreApplication_MembersInjector {
    /**
     * The fields are written directly, so they must be visible from this package and not private;
     * a null argument is stored as is.
     */
    public static void injectPreferences(CoreApplication coreApplication, CorePreferences corePreferences) {
        coreApplication.preferences = corePreferences;
    }

    public static void injectFabricInitializer(CoreApplication coreApplication, FabricInitializer fabricInitializer) {
        coreApplication.fabricInitializer = fabricInitializer;
    }

    public static void injectAppInfoHelper(CoreApplication coreApplication, AppInfoHelper appInfoHelper) {
        coreApplication.appInfoHelper = appInfoHelper;
    }

    public static void injectFileUtils(CoreApplication coreApplication, FileUtils fileUtils) {
        coreApplication.fileUtils = fileUtils;
    }

    public static void injectConfigProvider(CoreApplication coreApplication, IConfigProvider iConfigProvider) {
        coreApplication.configProvider = iConfigProvider;
    }

    public static void injectLogApiManager(CoreApplication coreApplication, LogApiManager logApiManager) {
        coreApplication.logApiManager = logApiManager;
    }
}
