/*
 * Builds the presenters for the reminders list screen and the developer reminders screen, each
 * through a plain static factory that passes its arguments to the constructor. No state is held,
 * so every call returns a new presenter.
 */
package com.tordaria.zabava.dagger.reminders

import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.developer.reminders.ReminderDevelopPresenter
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object RemindersModule {

    @JvmStatic
    fun createRemindersListPresenter(remindersInteractor: RemindersInteractor,
                                     rxSchedulersAbs: RxSchedulersAbs,
                                     resourceResolver: IResourceResolver,
                                     errorMessageResolver: ErrorMessageResolver): RemindersListPresenter =
            RemindersListPresenter(remindersInteractor, rxSchedulersAbs, resourceResolver, errorMessageResolver)

    /**
     * Only the developer presenter receives a TvInteractor, and it gets no ErrorMessageResolver,
     * while the list presenter has the opposite set. Both share the reminders interactor, the
     * schedulers and the resource resolver.
     */
    @JvmStatic
    fun createReminderDevelopPresenter(tvInteractor: TvInteractor,
                                       remindersInteractor: RemindersInteractor,
                                       rxSchedulersAbs: RxSchedulersAbs,
                                       resourceResolver: IResourceResolver): ReminderDevelopPresenter =
            ReminderDevelopPresenter(tvInteractor, remindersInteractor, rxSchedulersAbs, resourceResolver)

}
