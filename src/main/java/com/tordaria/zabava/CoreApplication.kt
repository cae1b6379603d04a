/*
 * Runs startup in a fixed order in onCreate. Preferences are opened and assigned. The subclass's
 * logger is pointed at a directory under the app's data directory. The component graph is built
 * and kept in the injection manager. The injected initializer starts last. buildDagger chains the
 * components so each later one is built from those before it. Apart from preferences, the @Inject
 * fields are not set in this class, so a subclass's graph must inject them before onCreate reaches
 * its last line.
 */
package com.tordaria.zabava

import android.app.Application
import com.tordaria.zabava.dagger.v2.CoreAppComponent
import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies
import com.tordaria.zabava.dagger.v2.application.AndroidModule
import com.tordaria.zabava.dagger.v2.application.DaggerAnalyticDependenciesComponent
import com.tordaria.zabava.dagger.v2.application.DaggerAndroidComponent
import com.tordaria.zabava.dagger.v2.application.DaggerDomainDependenciesComponent
import com.tordaria.zabava.dagger.v2.application.DaggerNetworkDependenciesComponent
import com.tordaria.zabava.dagger.v2.application.DaggerUtilitiesComponent
import com.tordaria.zabava.dagger.v2.application.DaggerUtilsDependenciesComponent
import com.tordaria.zabava.dagger.v2.application.IAndroidComponent
import com.tordaria.zabava.dagger.v2.application.IUtilitiesComponent
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.fabric.FabricInitializer
import me.dalvilia.injectionmanager.IHasComponent
import me.dalvilia.injectionmanager.support.CompatInjectionManager
import ru.rt.video.app.analytic.di.DaggerAnalyticsComponent
import ru.rt.video.app.di.DaggerNetworkComponent
import ru.rt.video.app.di.INetworkProvider
import ru.rt.video.app.domain.interactors.di.DaggerDomainComponent
import ru.rt.video.app.domain.interactors.di.IDomainProvider
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.FileUtils
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.di.DaggerUtilsComponent
import ru.rt.video.app.utils.di.IUtilsProvider
import ru.rt.video.app.utils.log.LogApiManager
import javax.inject.Inject

/**
 * The application of the core layer: it opens the preferences, points the logger at its
 * directory and builds the feature components, which the app component of a subclass joins and
 * injects this with; then it starts crash reporting.
 */
abstract class CoreApplication : Application() {

    /**
     * Assigned directly in onCreate; injectApplication in DaggerTvAppComponent assigns it again
     * from the graph.
     */
    @Inject lateinit var preferences: CorePreferences
    /**
     * Lateinit: reading it before injection throws, and onCreate reads it on its last line.
     */
    @Inject lateinit var fabricInitializer: FabricInitializer
    @Inject lateinit var appInfoHelper: AppInfoHelper
    @Inject lateinit var fileUtils: FileUtils
    @Inject lateinit var configProvider: IConfigProvider
    @Inject lateinit var logApiManager: LogApiManager

    /**
     * Injects the services and receivers that Android creates.
     */
    abstract val appComponent: CoreAppComponent

    /**
     * Called before buildDagger, so an implementation cannot count on any injected field other
     * than preferences.
     */
    abstract fun initializeLogger(logDirectory: String)

    override fun onCreate() {
        super.onCreate()
        preferences = CorePreferences.initialize(this)
        // The directory is the app's data directory with the files path appended; that path comes
        // through the FileUtils type, not the lateinit fileUtils field, which may be unset this
        // early.
        initializeLogger(applicationInfo.dataDir + FileUtils.getQuadenexFilesPath())
        // Must leave this object injected, because the next line reads a lateinit field and would
        // otherwise throw UninitializedPropertyAccessException.
        buildDagger()
        fabricInitializer.initialize()
    }

    /**
     * Builds the Android, utilities, utils, network, domain and analytics components and keeps
     * each in the injection manager. A subclass keeps an ICoreComponentDependencies there first.
     * Public because a content provider, created before onCreate, may need the graph earlier;
     * a component kept already is not replaced.
     */
    open fun buildDagger() {
        val injectionManager = CompatInjectionManager.getInjectionManager()
        // The cast is to a non-null type, so the build cannot go on past this line without that
        // component.
        val coreDependencies = injectionManager
            .findComponent { it is ICoreComponentDependencies } as ICoreComponentDependencies
        // Built from this application; every component below takes it.
        val androidComponent = keep {
            DaggerAndroidComponent.newBuilder().setModule(AndroidModule(this)).build()
        } as IAndroidComponent
        val utilitiesComponent = keep {
            DaggerUtilitiesComponent.newBuilder().setAndroidComponent(androidComponent).build()
        } as IUtilitiesComponent
        val utilsProvider = keep {
            DaggerUtilsComponent.builder()
                .setDependencies(
                    DaggerUtilsDependenciesComponent.newBuilder()
                        .setAndroidComponent(androidComponent)
                        .setCoreComponentDependencies(coreDependencies)
                        .build()
                )
                .build()
        } as IUtilsProvider
        // Each val goes into the components after it, which fixes the order: android, utilities,
        // utils, network, domain, analytics. The network dependencies take four of the earlier
        // results.
        val networkProvider = keep {
            DaggerNetworkComponent.builder()
                .setDependencies(
                    DaggerNetworkDependenciesComponent.newBuilder()
                        .setAndroidComponent(androidComponent)
                        .setUtilitiesComponent(utilitiesComponent)
                        .setUtilsProvider(utilsProvider)
                        .setCoreComponentDependencies(coreDependencies)
                        .build()
                )
                .build()
        } as INetworkProvider
        // Domain takes no core dependencies, only the android, network, utilities and utils
        // results.
        val domainProvider = keep {
            DaggerDomainComponent.builder()
                .dependencies(
                    DaggerDomainDependenciesComponent.newBuilder()
                        .setAndroidComponent(androidComponent)
                        .setNetworkProvider(networkProvider)
                        .setUtilitiesComponent(utilitiesComponent)
                        .setUtilsProvider(utilsProvider)
                        .build()
                )
                .build()
        } as IDomainProvider
        // Kept but not held in a local, since nothing later in this method takes it.
        keep {
            DaggerAnalyticsComponent.builder()
                .setDependencies(
                    DaggerAnalyticDependenciesComponent.builder()
                        .setAndroidComponent(androidComponent)
                        .setUtilitiesComponent(utilitiesComponent)
                        .setUtilsProvider(utilsProvider)
                        .setCoreComponentDependencies(coreDependencies)
                        .setNetworkProvider(networkProvider)
                        .setDomainProvider(domainProvider)
                        .build()
                )
                .build()
        }
    }

    /**
     * The component kept in the injection manager: the one [create] makes, or the one of its
     * class kept before.
     */
    private fun keep(create: () -> Any): Any =
        CompatInjectionManager.getInjectionManager().bindComponent(object : IHasComponent {
            // Kotlin runs this initializer while the object is built, so create() runs on every
            // call, before bindComponent decides which component is kept.
            override val component: Any = create()
        })
}
