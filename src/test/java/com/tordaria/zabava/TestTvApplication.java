package com.tordaria.zabava;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import me.dalvilia.injectionmanager.InjectionManager;
import me.dalvilia.injectionmanager.support.CompatInjectionManager;
import ru.rt.video.app.preferences.prefs.ObjectPreference;
import org.robolectric.TestLifecycleApplication;
import ru.rt.video.app.stubserver.ApiServer;
import com.tordaria.zabava.start.AppDriver;
import java.lang.reflect.Method;

/**
 * The host's side of TvApplication under Robolectric (which picks "Test" + the manifest's application class by name):
 * what an installed package on a device has before the app starts. The package gets a signing certificate of this
 * host (not the app's key, so the app's signature check fails, as on any other build), the device an ANDROID_ID, and
 * the app's discovery setting points at the API server stand-in from stubs/, started here on 127.0.0.1 and answering too
 * at the support address of the app's resources (this machine). Each
 * application starts as in a new process: the components a previous one kept in the injection manager are gone.
 */
public class TestTvApplication extends TvApplication implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("robolectric host".getBytes(StandardCharsets.UTF_8))};
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        new ObjectPreference<String>(getSharedPreferences("preferences_core", Context.MODE_PRIVATE), "discovery_server_url")
                .commitValue(ApiServer.start(0));
        ApiServer.alsoAt(getString(R.string.supportServerName));
        InjectionManager injectionManager = CompatInjectionManager.getInjectionManager();
        for (Object kept; (kept = injectionManager.findComponent(component -> true)) != null; ) {
            injectionManager.removeComponent(kept);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {}

    @Override
    public void prepareTest(Object test) {}

    @Override
    public void afterTest(Method method) {
        AppDriver.closeScreens();
    }
}
