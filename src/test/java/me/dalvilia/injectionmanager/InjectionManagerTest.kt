/*
 * Checks that InjectionManager keeps one component per owner and drops a fragment's component when
 * the fragment is removed, but not when its activity is recreated. The manager sits in the
 * companion so that ScreenFragment, which the fragment manager may build again on recreation,
 * binds into the same instance. setUp replaces it before each test so no component carries over
 * between tests.
 */
package me.dalvilia.injectionmanager

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.dalvilia.injectionmanager.support.CompatLifecycleListener
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InjectionManagerTest {

    class AppComponent
    class ScreenComponent

    class ScreenFragment : Fragment(), IHasComponent {
        /**
         * A getter that builds a new component on every read, so assertSame can show that a later
         * bind or lookup returned the kept one rather than a fresh one.
         */
        override val component: Any get() = ScreenComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Binding in onCreate also happens for the fragment restored after recreation.
            manager.bindComponent(this)
        }
    }

    companion object {
        lateinit var manager: InjectionManager
    }

    @Before
    fun setUp() {
        manager = InjectionManager(CompatLifecycleListener())
    }

    @Test
    fun boundComponentIsFoundAndKeptForTheNextBind() {
        val owner = object : IHasComponent {
            override val component: Any get() = AppComponent()
        }
        val component = manager.bindComponent(owner)

        // The second bind returns the first component instead of reading the getter again.
        assertSame(component, manager.bindComponent(owner))
        assertSame(component, manager.findComponent { it is AppComponent })
        assertNull(manager.findComponent { it is ScreenComponent })
    }

    @Test
    fun removedFragmentDropsItsComponent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        assertNotNull(manager.findComponent { it is ScreenComponent })

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        assertNull(manager.findComponent { it is ScreenComponent })
    }

    @Test
    fun recreatedActivityKeepsTheFragmentComponentUntilTheFragmentIsRemoved() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(ScreenFragment(), "screen").commitNow()
        val component = manager.findComponent { it is ScreenComponent }

        controller.recreate()

        val fragmentManager = controller.get().supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("screen")!!
        // The restored fragment is a new instance and has bound again in onCreate, yet the lookup
        // still finds the component from before recreate.
        assertSame(component, manager.findComponent { it is ScreenComponent })
        fragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(manager.findComponent { it is ScreenComponent })
    }
}
