/*
 * Builds the presenters for the profile screens, with one factory function per presenter that
 * passes its arguments unchanged to the presenter constructor. The object keeps no fields and no
 * cache, so every call returns a new presenter, and any sharing or scoping of instances is left to
 * the caller. @JvmStatic makes each function a real static method, so Java or generated code can
 * call ProfileModule.createX(...) without going through the INSTANCE field.
 */
package com.tordaria.zabava.dagger.profile

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object ProfileModule {

    /**
     * Arguments are passed by position. Here ageLimitsInteractor comes first, but
     * createNewProfilePresenter passes profileInteractor before ageLimitsInteractor. Any
     * reordering of parameters must therefore be matched in the corresponding constructor call.
     */
    @JvmStatic
    fun createProfilesListPresenter(ageLimitsInteractor: AgeLimitsInteractor,
                                    profileInteractor: ProfileInteractor,
                                    rxSchedulersAbs: RxSchedulersAbs,
                                    pinCodeHelper: PinCodeHelper,
                                    errorMessageResolver: ErrorMessageResolver
    ): ProfilesListPresenter =
        ProfilesListPresenter(ageLimitsInteractor, profileInteractor, rxSchedulersAbs, pinCodeHelper, errorMessageResolver)

    @JvmStatic
    fun createProfileActionsPresenter(rxSchedulers: RxSchedulersAbs,
                                      errorMessageResolver: ErrorMessageResolver,
                                      pinCodeHelper: PinCodeHelper,
                                      resourceResolver: IResourceResolver): ProfileActionsPresenter =
        ProfileActionsPresenter(rxSchedulers, errorMessageResolver, pinCodeHelper, resourceResolver)

    @JvmStatic
    fun createDeleteProfilePresenter(profileInteractor: ProfileInteractor,
                                     rxSchedulers: RxSchedulersAbs,
                                     pinCodeHelper: PinCodeHelper,
                                     errorMessageResolver: ErrorMessageResolver): DeleteProfilePresenter =
        DeleteProfilePresenter(profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver)

    /**
     * Unlike the other profile factories, this one takes neither ErrorMessageResolver nor
     * IResourceResolver, so any dependency added to EditProfilePresenter must also be added here
     * as a parameter.
     */
    @JvmStatic
    fun createEditProfilePresenter(profileInteractor: ProfileInteractor,
                                   rxSchedulersAbs: RxSchedulersAbs,
                                   pinCodeHelper: PinCodeHelper): EditProfilePresenter =
        EditProfilePresenter(profileInteractor, rxSchedulersAbs, pinCodeHelper)

    @JvmStatic
    fun createNewProfilePresenter(profileInteractor: ProfileInteractor,
                                  ageLimitsInteractor: AgeLimitsInteractor,
                                  rxSchedulers: RxSchedulersAbs,
                                  resourceResolver: IResourceResolver,
                                  errorMessageResolver: ErrorMessageResolver): NewProfilePresenter =
        NewProfilePresenter(profileInteractor, ageLimitsInteractor, rxSchedulers, resourceResolver, errorMessageResolver)

}
