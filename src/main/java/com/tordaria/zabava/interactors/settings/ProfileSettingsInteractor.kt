/*
 * Wraps the IRemoteApi profile calls for passwords, email, phone and promo codes by building each
 * request object and returning the API's Single. The only additions are success side effects.
 * Email and phone updates publish the new value, and deletions publish an empty string through the
 * consumer classes. A password reset emits true on resetPasswordSubject, and promo activation
 * clears cacheManager. The side effects run only when a caller subscribes to the returned Single
 * and it succeeds. Because the subjects are PublishSubjects, only observers already subscribed at
 * that moment receive a value, and nothing is replayed later.
 */
package com.tordaria.zabava.interactors.settings

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.ChangePasswordRequest
import ru.rt.video.app.networkdata.data.DeleteContactRequest
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.networkdata.data.PromoCodeRequest
import ru.rt.video.app.networkdata.data.ResetPasswordRequest
import ru.rt.video.app.networkdata.data.SendEmailAction
import ru.rt.video.app.networkdata.data.SendEmailCodeRequest
import ru.rt.video.app.networkdata.data.SendEmailResponse
import ru.rt.video.app.networkdata.data.SendSmsAction
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.UpdateEmailRequest
import ru.rt.video.app.networkdata.data.UpdatePhoneRequest
import ru.rt.video.app.networkdata.data.ValidateEmailCodeRequest
import ru.rt.video.app.networkdata.data.ValidatePasswordRequest
import ru.rt.video.app.networkdata.data.ValidateSmsCodeRequest
import ru.rt.video.app.utils.CacheManager

class ProfileSettingsInteractor(
    val api: IRemoteApi,
    internal val cacheManager: CacheManager
) {
    /**
     * Receives the new email after updateEmail succeeds, or an empty string after deleteEmail
     * succeeds.
     */
    val emailSubject: PublishSubject<String> = PublishSubject.create()
    val phoneSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Internal so ResetPasswordConsumer, in the same module, can emit on it.
     */
    internal val resetPasswordSubject: PublishSubject<Boolean> = PublishSubject.create()
    val profileUpdateSubject: PublishSubject<Unit> = PublishSubject.create()

    fun validatePassword(password: String): Single<ServerResponse> {
        return api.validatePassword(ValidatePasswordRequest(password = password))
    }

    fun sendEmailCode(action: SendEmailAction, email: String): Single<SendEmailResponse> {
        return api.sendEmailCode(SendEmailCodeRequest(action = action, email = email))
    }

    fun updateEmail(confirmationCode: String, email: String, password: String): Single<NotificationResponse> {
        // doOnSuccess runs before downstream observers get the response, so emailSubject listeners
        // are notified first.
        return api.updateEmail(UpdateEmailRequest(confirmationCode, email, password))
            .doOnSuccess { notifyEmailChanged(email) }
    }

    /**
     * Public because DeleteEmailConsumer calls it with an empty string to signal removal.
     */
    fun notifyEmailChanged(email: String) {
        emailSubject.onNext(email)
    }

    fun validateSmsCode(action: SendSmsAction, code: String, phone: String): Single<ServerResponse> {
        return api.validateSmsCode(ValidateSmsCodeRequest(action, code, phone))
    }

    fun notifyPhoneChanged(phone: String) {
        phoneSubject.onNext(phone)
    }

    /**
     * Метод для обновления номера телефона
     *
     * @param confirmationCode - код подтверждения
     * @param phone - номер телефона
     * @param password - пароль
     */
    fun updatePhone(confirmationCode: String, phone: String, password: String): Single<NotificationResponse> {
        // The request is built positionally as code, password, phone, which is not this method's
        // parameter order.
        return api.updatePhone(UpdatePhoneRequest(confirmationCode, password, phone))
            .doOnSuccess { notifyPhoneChanged(phone) }
    }

    fun validateEmailCode(action: SendEmailAction, code: String, email: String): Single<ServerResponse> =
        api.validateEmailCode(ValidateEmailCodeRequest(action, code, email))

    fun deleteEmail(confirmationCode: String): Single<NotificationResponse> =
        api.deleteEmail(DeleteContactRequest(confirmationCode)).doOnSuccess(DeleteEmailConsumer(this))

    fun deletePhone(confirmationCode: String, password: String): Single<NotificationResponse> =
        api.deletePhone(DeleteContactRequest(confirmationCode, password)).doOnSuccess(DeletePhoneConsumer(this))

    fun changePassword(oldPassword: String, newPassword: String): Single<ServerResponse> =
        api.changePassword(ChangePasswordRequest(oldPassword, newPassword))

    fun resetPassword(confirmationCode: String, email: String, password: String): Single<ServerResponse> =
        api.resetPassword(ResetPasswordRequest(confirmationCode, email, password)).doOnSuccess(ResetPasswordConsumer(this))

    /**
     * A promo code may open content, so the whole cache is dropped on success.
     */
    fun enterPromocode(promocode: String): Single<NotificationResponse> =
        api.activatePromoCode(PromoCodeRequest(promocode)).doOnSuccess(ActivatePromoCodeConsumer(this))

    companion object
}
