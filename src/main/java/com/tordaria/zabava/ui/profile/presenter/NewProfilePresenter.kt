package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.NewProfileView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

/**
 * Presenter for profile creation and profile name update
 */
class NewProfilePresenter(
        val profileInteractor: ProfileInteractor,
        val ageLimitsInteractor: AgeLimitsInteractor,
        val rxSchedulers: RxSchedulersAbs,
        private val resourceResolver: IResourceResolver,
        internal val errorMessageResolver: ErrorMessageResolver
) : BaseMvpPresenter<NewProfileView>() {

    /**
     * Validates given profile name
     */
    fun validateName(name: String): Boolean {
        // Empty is checked before length, so an empty name shows only the empty-name message.
        when {
            name.isEmpty() -> {
                viewState.showError(resourceResolver.getText(R.string.profile_edit_name_empty))
                return false
            }

            // Length counts UTF-16 chars: 15 passes and 16 fails. Only the first failing rule's
            // message is shown.
            name.length > 15 -> {
                viewState.showError(resourceResolver.getText(R.string.profile_edit_name_length))
                return false
            }
        }

        // A name made only of spaces passes, since only emptiness and length are checked.
        return true
    }

    /**
     * Creates a profile with a valid name and opens its edit screen. The new profile starts at the
     * youngest age level, without erotic content; the edit screen lets the user change that.
     */
    fun createNewProfile(name: String) {
        if (!validateName(name)) return
        ageLimitsInteractor.ageLevels
                .flatMap { ageLevels ->
                    val ageLimitId = ageLevels.items.minByOrNull { it.age }?.id ?: 0
                    Single.zip(
                            profileInteractor.createNewProfile(ProfilePatch(name, false, ageLimitId, ageLimitId)),
                            Single.just(ageLevels),
                            ProfileAgeLimitsCombiner)
                }
                .applySchedulers(rxSchedulers)
                .doOnSubscribe(CreateProfileStartedConsumer(this))
                .subscribe(ProfileCreatedConsumer(this, name), CreateProfileErrorConsumer(this))
                .disposeOnDestroy()
    }

    /**
     * Renames the profile when the name is valid; the screen goes back once the server accepts it.
     */
    fun updateProfileName(profile: Profile, name: String) {
        if (!validateName(name)) return
        val patch = profile.patch.apply { this.name = name }
        profileInteractor.patchProfile(profile, patch)
                .applySchedulers(rxSchedulers)
                .doOnSubscribe(UpdateProfileNameStartedConsumer(this))
                .subscribe(ProfileNameUpdatedConsumer(this, patch), UpdateProfileNameErrorConsumer(this))
                .disposeOnDestroy()
    }
}
