package com.tordaria.zabava.ui.profile

import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter
import com.tordaria.zabava.ui.profile.view.NewProfileView
import com.tordaria.zabava.ui.profile.view.`NewProfileView$$State`
import com.tordaria.zabava.utils.Router
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import sun.reflect.ReflectionFactory

/**
 * The name a profile is created or renamed with: not empty, at most 15 characters.
 */
class ProfileNameRulesTest {

    private val errors = mutableListOf<String>()

    /** Held here: Moxy keeps attached views only weakly, and a collected view is shown nothing. */
    private val view = object : NewProfileView {
        override fun showError(error: String) {
            errors += error
        }
        override fun onProfileNameUpdated(patch: ProfilePatch) = Unit
        override fun updateProgressState(progressVisible: Boolean) = Unit
        override fun navigate(action: Router.() -> Unit) = Unit
    }

    private val presenter = newProfilePresenter()

    @Test
    fun emptyNameIsRefusedWithItsOwnMessage() {
        assertFalse(presenter.validateName(""))
        assertEquals(listOf("text ${R.string.profile_edit_name_empty}"), errors)
    }

    @Test
    fun nameLongerThanFifteenCharactersIsRefused() {
        assertFalse(presenter.validateName("a".repeat(16)))
        assertEquals(listOf("text ${R.string.profile_edit_name_length}"), errors)
    }

    @Test
    fun nameOfOneToFifteenCharactersIsAccepted() {
        assertTrue(presenter.validateName("a"))
        assertTrue(presenter.validateName("a".repeat(15)))
        assertEquals(emptyList<String>(), errors)
    }

    /**
     * Built without its constructor, which asks Moxy's generated registry for the view state; the
     * view state is set here instead, with a view that records the errors it is shown.
     */
    private fun newProfilePresenter(): NewProfilePresenter {
        val presenter = NewProfilePresenter::class.java.cast(
            ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(NewProfilePresenter::class.java, Any::class.java.getDeclaredConstructor())
                .newInstance()
        )
        NewProfilePresenter::class.java.getDeclaredField("resourceResolver").apply { isAccessible = true }.set(presenter,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IResourceResolver::class.java)) { _, _, args -> "text ${args!![0]}" })
        presenter.setViewState(`NewProfileView$$State`().apply { attachView(view) })
        return presenter
    }
}
