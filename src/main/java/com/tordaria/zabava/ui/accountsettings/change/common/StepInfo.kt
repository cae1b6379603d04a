/*
 * Each class here holds the values gathered at one step of a multi-step account change, such as a
 * password, phone or email change or attachment. Later steps repeat earlier values so that each
 * object carries everything collected so far. All fields are Strings, so every subclass can be
 * written with Java serialization.
 */
package com.tordaria.zabava.ui.accountsettings.change.common

import java.io.Serializable

/**
 * Because the class is sealed, a when over StepInfo can cover every step without an else branch.
 */
sealed class StepInfo : Serializable {
    data class ChangePasswordStepOne(val email: String) : StepInfo()
    data class ChangePasswordStepTwo(val email: String, val oldPassword: String) : StepInfo()

    data class AttachPhoneStepOne(val email: String) : StepInfo()
    data class AttachPhoneStepTwo(val password: String) : StepInfo()
    data class AttachPhoneStepThree(val password: String, val phone: String) : StepInfo()

    data class ChangePhoneStepOne(val phone: String) : StepInfo()
    /**
     * phone is private, yet it still counts in equals, hashCode and toString.
     */
    data class ChangePhoneStepTwo(
        private val phone: String,
        val confirmCode: String
    ) : StepInfo()
    data class ChangePhoneStepThree(val newPhone: String, val oldConfirmCode: String) : StepInfo()

    data class DeletePhoneStepOne(val phone: String) : StepInfo()
    data class DeletePhoneStepTwo(
        private val phone: String,
        val verificationCode: String
    ) : StepInfo()

    data class ResetPasswordStepOne(val email: String) : StepInfo()
    data class ResetPasswordStepTwo(val email: String, val confirmCode: String) : StepInfo()

    data class DeleteEmail(val phone: String) : StepInfo()

    data class ChangeEmailByPhone(val phone: String) : StepInfo()
    data class ChangeEmailByPassword(val email: String) : StepInfo()
    /**
     * A single field holds either a password or an SMS code, so its value alone does not show
     * which one it is.
     */
    data class ChangeEmailStepTwo(val passwordOrSmsCode:String) : StepInfo()
    /**
     * This carries the step-two value forward together with the new email.
     */
    data class ChangeEmailStepThree(val passwordOrSmsCode:String, val newEmail: String) : StepInfo()

    data class AttachEmailStepOne(val phone: String) : StepInfo()
    data class AttachEmailStepTwo(val smsCode: String) : StepInfo()
    data class AttachEmailStepThree(val smsCode : String, val email: String) : StepInfo()
}
