/*
 * Sets up the Android TV application: it builds the dependency graph, starts the DRM client and
 * watches network connectivity. buildDagger first binds an app dependencies component to the
 * injection manager and lets the base class build. Then, once per process, it assembles
 * TvAppComponent from the components found in the manager and injects this object, which fills
 * connectivityManager and connectionStatusObserver. The receiver registered in onCreate uses those
 * injected fields. It publishes only changes in connection state to the observer's subject.
 */
package com.tordaria.zabava

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.quadenex.viewrightplayer2.services.VmxService
import com.quadenex.viewrightplayer2.util.logger.DebugLogger
import com.tordaria.zabava.dagger.application.DaggerAppComponentDependencies
import com.tordaria.zabava.dagger.application.DaggerTvAppComponent
import com.tordaria.zabava.dagger.application.TvAppComponent
import com.tordaria.zabava.dagger.v2.CoreAppComponent
import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies
import com.tordaria.zabava.dagger.v2.application.IAndroidComponent
import com.tordaria.zabava.dagger.v2.application.IUtilitiesComponent
import com.tordaria.zabava.log.TimberLogger
import com.tordaria.zabava.utils.AppParams
import com.tordaria.zabava.utils.ConnectionStatusObserver
import com.squareup.leakcanary.LeakCanary
import me.dalvilia.injectionmanager.IHasComponent
import me.dalvilia.injectionmanager.support.CompatInjectionManager
import ru.rt.video.app.analytic.di.IAnalyticsProvider
import ru.rt.video.app.di.INetworkProvider
import ru.rt.video.app.domain.interactors.di.IDomainProvider
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.utils.di.IUtilsProvider
import javax.inject.Inject

open class TvApplication : CoreApplication() {

	companion object {
		/**
		 * Returns true only when an active network exists and reports itself connected. If there
		 * is no active network info, the device counts as offline.
		 */
		fun isNetworkConnected(application: TvApplication): Boolean {
			val manager = application.connectivityManager
			val networkInfo = manager.activeNetworkInfo
			return networkInfo != null && networkInfo.isConnected
		}
	}

	/**
	 * Stops the TV component from being built and injected a second time if buildDagger runs
	 * again.
	 */
	private var daggerInitialized = false
	@Inject lateinit var connectivityManager: ConnectivityManager
	@Inject lateinit var connectionStatusObserver: ConnectionStatusObserver
	lateinit var tvAppComponent: TvAppComponent

	private lateinit var connectionReceiver: BroadcastReceiver

	/**
	 * Exposes the TV component as the base class's core component. Reading it before buildDagger
	 * throws, because tvAppComponent is lateinit.
	 */
	final override val appComponent: CoreAppComponent
		get() = tvAppComponent

	final override fun initializeLogger(logDirectory: String) {
		DebugLogger.basePath = logDirectory
	}

	final override fun buildDagger() {
		CompatInjectionManager.getInjectionManager().bindComponent(object : IHasComponent {

			// A new dependencies component is built on every read of this property.
			override val component: Any get() = DaggerAppComponentDependencies.builder().build()
		})
		super.buildDagger()

		if (!daggerInitialized) {
			AppParams.setParams("", DeviceType.ANDROIDTV)
			// Each dependency is looked up in the injection manager by its type and cast to that
			// type.
			tvAppComponent = DaggerTvAppComponent.builder()
					.iAndroidComponent(CompatInjectionManager.getInjectionManager().findComponent { it is IAndroidComponent } as IAndroidComponent)
					.iUtilitiesComponent(CompatInjectionManager.getInjectionManager().findComponent { it is IUtilitiesComponent } as IUtilitiesComponent)
					.iCoreComponentDependencies(CompatInjectionManager.getInjectionManager().findComponent { it is ICoreComponentDependencies } as ICoreComponentDependencies)
					.iNetworkProvider(CompatInjectionManager.getInjectionManager().findComponent { it is INetworkProvider } as INetworkProvider)
					.iAnalyticsProvider(CompatInjectionManager.getInjectionManager().findComponent { it is IAnalyticsProvider } as IAnalyticsProvider)
					.iDomainProvider(CompatInjectionManager.getInjectionManager().findComponent { it is IDomainProvider } as IDomainProvider)
					.iUtilsProvider(CompatInjectionManager.getInjectionManager().findComponent { it is IUtilsProvider } as IUtilsProvider)
					.build()

			// Injection fills the @Inject fields that onCreate's connectivity receiver relies on.
			tvAppComponent.injectApplication(this)

			daggerInitialized = true
		}
	}

	override fun onCreate() {
		super.onCreate()
		LeakCanary.install(this)
		// The players' DRM client boots from the configured VCAS address and logs through Timber.
		VmxService.init(this, getString(ru.rt.video.app.tv1503.R.string.vmx_boot_address), "", TimberLogger())
		VmxService.prepare()

		connectionReceiver = object : BroadcastReceiver() {
			// Starts from the state at the moment of registration, so the first broadcast
			// publishes only if the state has actually changed.
			private var wasConnected = isNetworkConnected(this@TvApplication)
			override fun onReceive(context: Context, intent: Intent) {
				val connected = isNetworkConnected(this@TvApplication)
				if (wasConnected != connected) {
					wasConnected = connected
					// Example: when the device goes from online to offline, wasConnected becomes
					// false and false is emitted once; later broadcasts with the same state emit
					// nothing.
					connectionStatusObserver.subject.onNext(connected)
				}
			}
		}
		val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
		registerReceiver(connectionReceiver, intentFilter)
	}

	override fun onTerminate() {
		// Unregisters the receiver that onCreate registered.
		unregisterReceiver(connectionReceiver)
		super.onTerminate()
	}
}
