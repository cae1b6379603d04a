/*
 * Adds and removes favorites through the remote API and broadcasts each confirmed change. A
 * successful add or remove pushes a FavoriteItemState into a private subject, which observers read
 * through observeFavoriteState. A duplicate error on add counts as success.
 */
package com.tordaria.zabava.interactors.favorites

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.ContentData
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.networkdata.data.FavoriteItemState
import ru.rt.video.app.networkdata.data.ServerResponse

class FavoritesInteractor(private val remoteApi: IRemoteApi) {
    private val favoriteStateChangedSubject: PublishSubject<FavoriteItemState> = PublishSubject.create()

    /**
     * hide() exposes the subject as a plain Observable, so callers cannot push events into it.
     */
    fun observeFavoriteState(): Observable<FavoriteItemState> = favoriteStateChangedSubject.hide()

    fun addToFavorites(contentType: ContentType, contentId: Int): Single<ContentData> {
        val contentData = ContentData(contentType, contentId)
        return remoteApi.createFavorite(contentData)
            .doOnSuccess { favoriteStateChangedSubject.onNext(FavoriteItemState(contentType, contentId, true)) }
            .onErrorResumeNext {
                // Ошибку дублирования не пробрасываем, возвращаем данные контента
                if (it is ApiException && it.errorResponse.errorCode == ErrorResponse.ERROR_CODE_DUPLICATE)
                    Single.just(ContentData(contentType, contentId)) else
                    Single.error(it)
            }
    }

    fun removeFromFavorites(contentType: ContentType, contentId: Int): Single<ServerResponse> {
        // A not-favorite state is emitted only after the server confirms the deletion.
        return remoteApi.deleteFavorite(contentType, contentId)
            .doOnSuccess { favoriteStateChangedSubject.onNext(FavoriteItemState(contentType, contentId, false)) }
    }
}
