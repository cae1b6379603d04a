package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.NewProfileView
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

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
}
