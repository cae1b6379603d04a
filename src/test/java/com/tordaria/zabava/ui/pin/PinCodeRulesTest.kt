/*
 * Tests PinCodeHelper two ways: the static isAgeLimitAllowed with profiles built from a four-level
 * age list, and askPinCodeIfNeed on a helper assembled from proxies, bare instances and recorders.
 * The navigator records each PIN prompt in prompts, and the resource resolver answers getInteger
 * with rememberMinutes. The interactor's validationResultSubject carries the PIN screen's answer.
 * Trampoline schedulers keep every Single on the calling thread, so test() sees the outcome at
 * once.
 */
package com.tordaria.zabava.ui.pin

import android.app.Application
import android.os.Bundle
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.pin.PinValidationResult
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.PinCodeNavigator
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.AgeLevel
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileType
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.PinData
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import sun.reflect.ReflectionFactory

/**
 * When PinCodeHelper asks for the PIN: the age limits of the current and the chosen profile, and
 * the window in which a remembered PIN is used without asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeRulesTest {

    /**
     * Profiles pick levels by the first number, so 3 is the 16+ level and 4 is the 18+ level.
     */
    private val ageLevels = listOf(AgeLevel(1, "0+", 0), AgeLevel(2, "12+", 12), AgeLevel(3, "16+", 16), AgeLevel(4, "18+", 18))

    /**
     * maxAgeId defaults to defaultAgeId, so one number sets both limits.
     */
    private fun profile(type: ProfileType, defaultAgeId: Int, maxAgeId: Int = defaultAgeId) =
        Profile(7, "p", false, defaultAgeId, maxAgeId, false, null, type, null, null)

    @Test
    fun profileWithinTheCurrentProfilesLimitsOpensWithoutPin() {
        assertTrue(PinCodeHelper.isAgeLimitAllowed(profile(ProfileType.MASTER, 3), profile(ProfileType.DEFAULT, 2), ageLevels))
    }

    @Test
    fun olderLimitsChildCurrentOrMasterTargetAskForPin() {
        assertFalse(PinCodeHelper.isAgeLimitAllowed(profile(ProfileType.MASTER, 3), profile(ProfileType.DEFAULT, 4), ageLevels))
        // The target's default limit is lower, yet its maximum of 4 is above the current profile's
        // 3, and that is enough to ask.
        assertFalse(PinCodeHelper.isAgeLimitAllowed(profile(ProfileType.MASTER, 3, 3), profile(ProfileType.DEFAULT, 2, 4), ageLevels))
        // From a child profile the PIN is asked even for the lowest target.
        assertFalse(PinCodeHelper.isAgeLimitAllowed(profile(ProfileType.CHILD, 4), profile(ProfileType.DEFAULT, 1), ageLevels))
        // A master target is asked for even from a default profile at the 18+ level.
        assertFalse(PinCodeHelper.isAgeLimitAllowed(profile(ProfileType.DEFAULT, 4), profile(ProfileType.MASTER, 1), ageLevels))
        assertFalse(PinCodeHelper.isAgeLimitAllowed(null, profile(ProfileType.DEFAULT, 1), ageLevels))
    }

    private val prefs = CorePreferences.initialize(RuntimeEnvironment.getApplication())
    /**
     * Any call on the remote API proxy throws an AssertionError, so a rule that reached the
     * network would fail the test.
     */
    private val pinInteractor = PinInteractor(nothing(IRemoteApi::class.java), prefs)
    private val prompts = mutableListOf<Pair<Int, Boolean>>()
    /**
     * Read on each getInteger call, so a test can shorten the window before calling the helper.
     */
    private var rememberMinutes = 30

    /**
     * ProfileInteractor and AgeLimitsInteractor come from withoutConstructor, which builds them
     * through Object's serialization constructor, so their own constructors never run and their
     * fields keep default values. The resolver proxy answers getInteger with rememberMinutes and
     * fails the test on any other method.
     */
    private val helper = PinCodeHelper(
        withoutConstructor(ProfileInteractor::class.java),
        pinInteractor,
        withoutConstructor(AgeLimitsInteractor::class.java),
        object : RxSchedulersAbs() {
            override val ioScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
            override fun computationScheduler() = Schedulers.trampoline()
        },
        object : PinCodeNavigator {
            override fun showPinCode(bundle: Bundle, selectedAge: Int, withAgeLimit: Boolean) {
                prompts += selectedAge to withAgeLimit
            }
            override fun showChangePinCode(bundle: Bundle, existedPin: String, selectedAge: Int) = Unit
        },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IResourceResolver::class.java)) { _, method, _ ->
            if (method.name == "getInteger") rememberMinutes else throw AssertionError(method.name)
        } as IResourceResolver,
        prefs
    )

    @Test
    fun pinRememberedWithinTheWindowIsUsedWithoutAsking() {
        prefs.pinData.value = PinData("1234")

        // With a 30-minute window, the PIN stored just before counts as remembered, so its value
        // is returned and no prompt is recorded.
        helper.askPinCodeIfNeed(5, false, true).test().assertValue(PinValidationResult(true, "1234"))
        assertEquals(emptyList<Pair<Int, Boolean>>(), prompts)
    }

    @Test
    fun pinRememberedBeforeTheWindowIsAskedForAgain() {
        prefs.pinData.value = PinData("1234")
        rememberMinutes = 0

        val result = helper.askPinCodeIfNeed(5, false, true).test()
        assertEquals(listOf(5 to true), prompts)
        // Nothing is emitted until the PIN screen answers; that answer is pushed through the
        // interactor's subject below and passed on unchanged.
        result.assertNoValues()

        pinInteractor.validationResultSubject.onNext(PinValidationResult(true, "4321"))
        result.assertValue(PinValidationResult(true, "4321"))
    }

    @Test
    fun allowedByAgeOpensWithoutAskingEvenWithNoPinRemembered() {
        // The second argument opens at once with an empty PIN, even though none is stored.
        helper.askPinCodeIfNeed(5, true, true).test().assertValue(PinValidationResult(true, ""))
        assertEquals(emptyList<Pair<Int, Boolean>>(), prompts)
    }

    private fun <T> nothing(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> throw AssertionError(method.name) })

    /** The helper's other collaborators are not used by these rules. */
    private fun <T> withoutConstructor(type: Class<T>): T = type.cast(
        ReflectionFactory.getReflectionFactory()
            .newConstructorForSerialization(type, Any::class.java.getDeclaredConstructor())
            .newInstance()
    )
}
