/*
 * Wraps the remote profile API with a one-slot cache of the current profile and three publish
 * subjects that announce updates, deletions and current-profile switches. getProfiles refills the
 * slot on each successful load, and getCurrentProfile reads the slot before going to the network.
 * Mutating calls clear every registered cache, and the helper mapper and consumer classes call
 * back into this instance's subjects and cleanup method.
 */
package com.tordaria.zabava.interactors.profile

import com.tordaria.zabava.interactors.billing.SkuPriceInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.AccountSettings
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileListResponse
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.SwitchProfileRequest
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.None
import ru.rt.video.app.utils.Optional

class ProfileInteractor(
    val remoteApi: IRemoteApi,
    private val cacheManager: CacheManager,
    private val corePreferences: CorePreferences,
    private val skuPriceInteractor: SkuPriceInteractor,
    private val remindersInteractor: RemindersInteractor
) {
    val clearableProfile = ClearableProfile(None)
    /**
     * These subjects replay nothing, so a subscriber sees only events emitted after it subscribes.
     */
    val deletedProfiles: PublishSubject<Profile> = PublishSubject.create()
    val profileUpdates: PublishSubject<Profile> = PublishSubject.create()
    val currentProfileChanges: PublishSubject<Profile> = PublishSubject.create()

    init {
        // Registering here means every cacheManager.clearAll, including the ones in patchProfile
        // and clearProfileRelatedResources, also resets the cached profile to None.
        cacheManager.registerClearable(clearableProfile)
    }

    // Cached current profile, reset to None whenever the cache manager clears its caches.
    class ClearableProfile(var profile: Optional<Profile>) : CacheManager.Clearable {

        override fun clear() {
            profile = None
        }
    }

    fun getProfiles(): Single<ProfileListResponse> {
        // Only a successful response refreshes the slot; an error leaves the previous value in
        // place.
        return remoteApi.getProfiles().doOnSuccess { clearableProfile.profile = it.getCurrentProfile() }
    }

    fun patchProfile(profile: Profile, patch: ProfilePatch): Single<ServerResponse> {
        return remoteApi.patchProfile(profile.id, patch)
            .doOnSuccess {
                // Clearing first resets the cached profile, so the next getCurrentProfile reloads
                // the list instead of returning the cached value.
                cacheManager.clearAll()
                // The patch is applied to the caller's object in place, so the emitted profile is
                // that same instance with the new values.
                profile.applyPatch(patch)
                profileUpdates.onNext(profile)
            }
    }

    // Uses the cached profile when one is set, otherwise loads the profile list.
    fun getCurrentProfile(): Single<Optional<Profile>> {
        // When the slot holds None, takeIf yields null and the elvis branch loads the list, which
        // also refills the slot.
        return clearableProfile.profile.takeIf { it != None }?.let { Single.just(it) }
            ?: getProfiles().map(Function { it.getCurrentProfile() })
    }

    /**
     * zip waits for both sources and fails as soon as either fails; the profile side may be served
     * from the cache without a request.
     */
    fun getAccountData(): Single<Pair<Optional<Profile>, AccountSettings>> = Single.zip(
        getCurrentProfile(),
        remoteApi.getAccountSettings(),
        BiFunction { profile, accountSettings -> Pair(profile, accountSettings) }
    )

    internal fun clearProfileRelatedResources(profile: Profile): Completable {
        // The steps run in order on each subscription, not when this method is called; the price
        // refresh starts only after they finish, and its value is dropped by ignoreElement.
        return Single.fromCallable(Callable {
            cacheManager.clearAll()
            corePreferences.resetProfileData()
            currentProfileChanges.onNext(profile)
            remindersInteractor.clearRemindersCache()
            remindersInteractor.clearRemindersState()
        })
            .flatMapCompletable(Function { skuPriceInteractor.refreshServicesIfNotInCache().ignoreElement() })
    }

    /**
     * Switches the session to the profile; its caches are cleared before the response is passed on.
     */
    fun switchProfile(profile: Profile, pin: String?): Single<NotificationResponse> =
        remoteApi.switchProfile(profile.id, SwitchProfileRequest(pin))
            .flatMap(SwitchProfileClearResourcesMapper(this, profile))

    /**
     * A successful creation goes through CreateNewProfileFetchMapper, and its result is then
     * emitted on profileUpdates.
     */
    fun createNewProfile(patch: ProfilePatch): Single<Profile> =
        remoteApi.createProfile(patch)
            .flatMap(CreateNewProfileFetchMapper(this))
            .doOnSuccess(CreateNewProfileUpdateConsumer(this))

    /**
     * The current profile was deleted on another device: the list is reloaded and the caches of
     * the profile the server now names as current are cleared.
     */
    fun onProfileDeletedPushEvent(): Completable =
        getProfiles().map { it.getCurrentProfile() }
            .flatMapCompletable(ProfileDeletedClearResourcesMapper(this))
}
