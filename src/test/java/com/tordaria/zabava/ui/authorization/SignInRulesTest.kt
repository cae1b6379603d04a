/*
 * Checks LoginInteractor's static rules directly, with no screen or network: how a typed login is
 * classed, and the length, character and emptiness checks on passwords and SMS codes.
 */
package com.tordaria.zabava.ui.authorization

import com.tordaria.zabava.interactors.auth.LoginInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.rt.video.app.networkdata.data.auth.LoginType

/**
 * The rules the sign-in steps check before a request is sent (AuthorizationStepOnePresenter.checkLogin,
 * AuthorizationStepTwoPresenter.submitLogin, ResetPinCodeVerificationPresenter).
 */
class SignInRulesTest {

    @Test
    fun phoneIsRecognisedTypedWithOrWithoutItsPrefix() {
        // The same number typed with +7 and punctuation, with a leading 8, and as ten bare digits
        // must all class as a phone.
        listOf("+7 (912) 345-67-89", "89123456789", "9123456789").forEach {
            assertEquals(it, LoginType.PHONE, LoginInteractor.getLoginType(it))
        }
    }

    @Test
    fun emailIsRecognisedWhateverItsCase() {
        assertEquals(LoginType.EMAIL, LoginInteractor.getLoginType("User@Mail.ru"))
    }

    @Test
    fun loginThatIsNeitherIsInvalid() {
        // A domain without a dot, five digits and the empty string all fall through to INVALID.
        listOf("user@mail", "12345", "").forEach {
            assertEquals(it, LoginType.INVALID, LoginInteractor.getLoginType(it))
        }
    }

    @Test
    fun passwordTakesSixToFiftyCharacters() {
        // The bounds are inclusive: 5 and 51 characters fail, while 6 and 50 pass.
        assertFalse(LoginInteractor.isValidPassword("a".repeat(5)))
        assertTrue(LoginInteractor.isValidPassword("a".repeat(6)))
        assertTrue(LoginInteractor.isValidPassword("a".repeat(50)))
        assertFalse(LoginInteractor.isValidPassword("a".repeat(51)))
    }

    @Test
    fun passwordTakesLatinLettersDigitsAndPunctuationOnly() {
        assertTrue(LoginInteractor.matchesPasswordPattern("Secret_1!"))
        // Non-Latin letters, or a single space, make the whole password fail the pattern.
        assertFalse(LoginInteractor.matchesPasswordPattern("пароль12"))
        assertFalse(LoginInteractor.matchesPasswordPattern("two words"))
    }

    @Test
    fun smsCodeTakesAtLeastFourCharacters() {
        assertFalse(LoginInteractor.isValidCode("123"))
        assertTrue(LoginInteractor.isValidCode("1234"))
    }

    @Test
    fun emptyPasswordIsToldApart() {
        assertTrue(LoginInteractor.isPasswordEmpty(""))
        // Only the empty string counts as empty; a single space does not.
        assertFalse(LoginInteractor.isPasswordEmpty(" "))
    }
}
