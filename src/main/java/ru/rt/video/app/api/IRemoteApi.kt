/*
 * Declares the Retrofit endpoints of the app's API server, grouped by area. Each returns an RxJava
 * Single that carries the decoded response body, and no request is sent until that Single is
 * subscribed. Paths have no leading slash, so Retrofit resolves them under the base url's path
 * instead of replacing it. Nullable query arguments passed as null are dropped from the query
 * string, while non-null ones always appear, every Boolean included. Deletes that need a body use
 * @HTTP with hasBody, and the companion builds the base url that Retrofit is given.
 */
package ru.rt.video.app.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.rt.video.app.ext.lang.withTrailingSlash
import ru.rt.video.app.networkdata.data.*
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.networkdata.data.mediaview.MediaView

/**
 * The app's API server. Paths are relative to the discovered api server url (ApiUrlInterceptor
 * puts its scheme, host and port on every request). Enums in paths and queries are sent by their
 * toString(), e.g. ContentType.MEDIA_ITEM as "media_item".
 */
interface IRemoteApi {

    // session and account

    @POST("api/v1/startup")
    fun sendStartupRequest(@Body request: StartupRequest): Single<ServerResponse>

    /**
     * The request body alone carries the device data. The answer is its own ItvDevicesResponse
     * type, not the shared ServerResponse.
     */
    @POST("api/v1/devices/uid")
    fun generateUidDevice(@Body request: ItvDevicesRequest): Single<ItvDevicesResponse>

    /**
     * Answers with the same SessionResponse type as createUserSession below, so both session paths
     * can be handled by one mapping.
     */
    @POST("api/v1/itv/sessions")
    fun createItvSession(@Body request: ItvSessionRequest): Single<SessionResponse>

    /**
     * Both values go in the query string, where Retrofit URL-encodes the login. The login type is
     * always sent because the parameter is not nullable.
     */
    @GET("api/v1/user/login/check")
    fun checkLogin(@Query("type") loginType: LoginType, @Query("login") login: String): Single<CheckLoginResponse>

    @POST("api/v1/user/sessions")
    fun createUserSession(@Body request: CreateSessionRequest): Single<SessionResponse>

    /**
     * Takes no argument, so nothing in the path, query or body names the session being deleted.
     */
    @DELETE("api/v1/user/sessions")
    fun deleteSession(): Single<ServerResponse>

    @POST("api/v1/user/accounts")
    fun registerAccount(@Body request: RegisterAccountRequest): Single<RegisterAccountResponse>

    /**
     * A plain GET with no parameters. The account is not named in the request.
     */
    @GET("api/v1/user/account_settings")
    fun getAccountSettings(): Single<AccountSettings>

    @GET("api/v1/system/info")
    fun getSystemInfo(): Single<SystemInfo>

    @GET("api/v1/offer")
    fun getOffer(): Single<OfferResponse>

    /**
     * The PushToken object is serialized as the JSON body of the POST.
     */
    @POST("api/v1/user/push_token")
    fun pushFirebaseToken(@Body token: PushToken): Single<ServerResponse>

    // codes, e-mail, phone, password, promo codes

    @POST("api/v1/user/sms/send")
    fun sendSmsCode(@Body request: SendSmsCodeRequest): Single<SendSmsResponse>

    @POST("api/v1/user/sms/validate")
    fun validateSmsCode(@Body request: ValidateSmsCodeRequest): Single<ServerResponse>

    /**
     * The send-code calls answer with their own response types, while the matching validate calls
     * answer with ServerResponse.
     */
    @POST("api/v1/user/email/send_code")
    fun sendEmailCode(@Body request: SendEmailCodeRequest): Single<SendEmailResponse>

    @POST("api/v1/user/email/validate_code")
    fun validateEmailCode(@Body request: ValidateEmailCodeRequest): Single<ServerResponse>

    /**
     * Updating or deleting e-mail and phone answers with NotificationResponse rather than
     * ServerResponse.
     */
    @PUT("api/v1/user/email")
    fun updateEmail(@Body request: UpdateEmailRequest): Single<NotificationResponse>

    @HTTP(method = "DELETE", path = "api/v1/user/email", hasBody = true)
    fun deleteEmail(@Body request: DeleteContactRequest): Single<NotificationResponse>

    @PUT("api/v1/user/phone")
    fun updatePhone(@Body request: UpdatePhoneRequest): Single<NotificationResponse>

    /**
     * Uses the same body-carrying DELETE form and the same DeleteContactRequest as deleteEmail.
     */
    @HTTP(method = "DELETE", path = "api/v1/user/phone", hasBody = true)
    fun deletePhone(@Body request: DeleteContactRequest): Single<NotificationResponse>

    @POST("api/v1/user/password/validate")
    fun validatePassword(@Body request: ValidatePasswordRequest): Single<ServerResponse>

    /**
     * Changing the password is a PUT. Validating it beforehand is a separate POST, so the two
     * calls need their own requests.
     */
    @PUT("api/v1/user/password")
    fun changePassword(@Body request: ChangePasswordRequest): Single<ServerResponse>

    @POST("api/v1/user/password/reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Single<ServerResponse>

    @POST("api/v1/user/promo_codes")
    fun activatePromoCode(@Body request: PromoCodeRequest): Single<NotificationResponse>

    // PIN

    @POST("api/v1/user/pin/validate")
    fun validatePinCode(@Body request: PinCodeRequest): Single<ValidatePinCodeResponse>

    /**
     * changePinCode PUTs the same PinCodeRequest type that validatePinCode POSTs.
     */
    @PUT("api/v1/user/pin")
    fun changePinCode(@Body request: PinCodeRequest): Single<ServerResponse>

    @POST("api/v1/user/pin/reset")
    fun resetPinCode(@Body request: ResetPinCodeRequest): Single<ServerResponse>

    // profiles and age levels

    @GET("api/v1/age_levels")
    fun getAgeLevels(): Single<AgeLevelList>

    @GET("api/v1/profiles")
    fun getProfiles(): Single<ProfileListResponse>

    /**
     * The Int id fills {id}, e.g. 7 gives api/v1/profiles/7.
     */
    @GET("api/v1/profiles/{id}")
    fun getProfile(@Path("id") profileId: Int): Single<Profile>

    /**
     * createProfile POSTs a ProfilePatch to the collection, while patchProfile below PATCHes one
     * profile by id with the same type.
     */
    @POST("api/v1/profiles")
    fun createProfile(@Body patch: ProfilePatch): Single<CreateProfileResponse>

    @PATCH("api/v1/profiles/{id}")
    fun patchProfile(@Path("id") profileId: Int, @Body patch: ProfilePatch): Single<ServerResponse>

    /**
     * A DELETE with a body, like deleteEmail. The id names the profile, and
     * DeleteProfileByIDParams carries the rest.
     */
    @HTTP(method = "DELETE", path = "api/v1/profiles/{id}", hasBody = true)
    fun deleteProfile(@Path("id") profileId: Int, @Body params: DeleteProfileByIDParams): Single<ServerResponse>

    /**
     * The path id picks the profile. The answer is a NotificationResponse.
     */
    @POST("api/v1/profiles/{id}/switch")
    fun switchProfile(@Path("id") profileId: Int, @Body request: SwitchProfileRequest): Single<NotificationResponse>

    // devices

    @GET("api/v1/user/devices")
    fun getUserDevices(): Single<DevicesResponse>

    /**
     * A DELETE with a body: the device to remove is named in DeviceBody, not in the path.
     */
    @HTTP(method = "DELETE", path = "api/v1/user/devices", hasBody = true)
    fun deleteUserDevices(@Body device: DeviceBody): Single<ServerResponse>

    /**
     * uid is a String path segment, so Retrofit percent-encodes characters such as '/' in it
     * instead of splitting the path.
     */
    @POST("api/v1/user/devices/{uid}/switch")
    fun switchDevice(@Path("uid") uid: String): Single<ServerResponse>

    // menu and media views

    @GET("api/v1/menu")
    fun getMenu(): Single<List<MenuItem>>

    @GET("api/v1/media_views/{id}")
    fun getMediaView(@Path("id") mediaViewId: Int): Single<MediaView>

    @GET("api/v1/media_views/category/{id}")
    fun getMediaViewForCategory(@Path("id") categoryId: Int): Single<MediaView>

    @GET("api/v1/media_views/services")
    fun getServicesMediaView(): Single<MediaView>

    // media items

    @GET("api/v1/media_items/{id}")
    fun getMediaItem(@Path("id") id: Int): Single<MediaItemFullInfo>

    /**
     * Returns the same MediaView type as getMediaView, reached through the item id instead of a
     * media view id.
     */
    @GET("api/v1/media_items/{id}/media_view")
    fun getMediaViewForItem(@Path("id") id: Int): Single<MediaView>

    @GET("api/v1/media_items/{id}/seasons")
    fun getSeasons(@Path("id") id: Int): Single<SeasonList>

    /**
     * with_media_positions is sent as "true" or "false" on every call, since a Boolean here is
     * never null.
     */
    @GET("api/v1/seasons/{id}/episodes")
    fun getEpisodes(
        @Path("id") seasonId: Int,
        @Query("with_media_positions") withMediaPositions: Boolean
    ): Single<EpisodeList>

    /**
     * Null arguments are left out, while the Int and Boolean ones always appear, in parameter
     * order. E.g. getMediaItems(18, 5, null, null, null, null, false, 20, false, true, null, null)
     * requests
     * ?age_limit=18&category_id=5&purchased_only=false&limit=20&with_episodes=false&with_media_positions=true.
     */
    @GET("api/v1/media_items")
    fun getMediaItems(
        @Query("age_limit") ageLimit: Int,
        @Query("category_id") categoryId: Int,
        @Query("offset") offset: Int?,
        @Query("count") count: Int?,
        @Query("query") query: String?,
        @Query("genre") genre: String?,
        @Query("purchased_only") purchasedOnly: Boolean,
        @Query("limit") limit: Int?,
        @Query("with_episodes") withEpisodes: Boolean,
        @Query("with_media_positions") withMediaPositions: Boolean,
        @Query("sort_by") sortBy: String?,
        @Query("sort_dir") sortDir: SortDir?
    ): Single<MediaItemList>

    /**
     * offset is required here. No limit is sent, so the page size is whatever the server returns.
     */
    @GET("api/v1/collections/{id}/items")
    fun getCollection(@Path("id") collectionId: Int, @Query("offset") offset: Int): Single<CollectionResponse>

    @GET("api/v1/vod/dictionaries")
    fun getVodDictionaries(@Query("category_id") categoryId: Int): Single<VodDictionary>

    /**
     * content_type is a plain String here, while other calls take ContentType. extra_id is dropped
     * from the query when null.
     */
    @GET("api/v1/content/availability")
    fun contentAvailability(
        @Query("content_type") contentType: String,
        @Query("content_id") contentId: Int,
        @Query("extra_id") extraId: Int?
    ): Single<ContentAvailability>

    // channels and EPG

    @GET("api/v1/channels")
    fun getChannels(): Single<ChannelList>

    @GET("api/v1/channels/{id}")
    fun getChannel(@Path("id") channelId: Int): Single<Channel>

    /**
     * A plain GET with no parameters, answering with a TvDictionary.
     */
    @GET("api/v1/tv/dictionary")
    fun getTvDictionary(): Single<TvDictionary>

    /**
     * The programmes of the channels (ids joined with commas) between the two unix times (seconds),
     * at most epgLimit a channel.
     */
    @GET("api/v1/epg")
    fun getEpg(
        @Query("channel_ids") channelIds: String,
        @Query("epg_from_datetime") epgFromDatetime: Long? = null,
        @Query("epg_to_datetime") epgToDatetime: Long? = null,
        @Query("epg_limit") epgLimit: Int? = null
    ): Single<EpgResponse>

    @GET("api/v1/epg/{id}")
    fun getEpgById(@Path("id") epgId: Int): Single<Epg>

    /**
     * A GET by channel id in the path, answering with a ChannelPreviewDuration.
     */
    @GET("api/v1/channels/{id}/preview")
    fun loadChannelPreview(@Path("id") channelId: Int): Single<ChannelPreviewDuration>

    /**
     * The data goes as a POST body, and the answer is a ChannelPreviewViewedResponse.
     */
    @POST("api/v1/channels/preview")
    fun sendChannelPreviewData(@Body data: ChannelPreviewViewedData): Single<ChannelPreviewViewedResponse>

    // favourites, reminders, my collection

    @POST("api/v1/favorites")
    fun createFavorite(@Body content: ContentData): Single<ContentData>

    /**
     * Both path segments are filled from the arguments, e.g. ContentType.MEDIA_ITEM with 42 gives
     * api/v1/favorites/media_item/42.
     */
    @DELETE("api/v1/favorites/{content_type}/{content_id}")
    fun deleteFavorite(
        @Path("content_type") contentType: ContentType,
        @Path("content_id") contentId: Int
    ): Single<ServerResponse>

    @GET("api/v1/reminders/dictionary")
    fun getRemindersDictionary(): Single<RemindersDictionary>

    /**
     * The Kotlin parameter count fills the limit query. A null type leaves content_type out of the
     * request.
     */
    @GET("api/v1/reminders")
    fun getReminders(
        @Query("offset") offset: Int,
        @Query("limit") count: Int,
        @Query("content_type") type: ContentType?
    ): Single<RemindersList>

    /**
     * Like createFavorite, this takes a ContentData body and answers with ContentData.
     */
    @POST("api/v1/reminders")
    fun createReminder(@Body content: ContentData): Single<ContentData>

    /**
     * Uses the same two-segment path form as deleteFavorite, under reminders.
     */
    @DELETE("api/v1/reminders/{content_type}/{content_id}")
    fun deleteReminder(
        @Path("content_type") contentType: ContentType,
        @Path("content_id") contentId: Int
    ): Single<ServerResponse>

    @GET("api/v1/my_collection/dictionary")
    fun getMyCollectionDictionary(): Single<MyCollectionDictionary>

    /**
     * filters is required and sent as given. order fills sort_by and dir fills sort_dir. Paging is
     * by page number here, not by the offset used in most other lists.
     */
    @GET("api/v1/my_collection")
    fun getMyCollection(
        @Query("filters") filters: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("query") query: String?,
        @Query("sort_by") order: String?,
        @Query("sort_dir") dir: SortDir?
    ): Single<MyCollectionResponse>

    // media positions

    @GET("api/v1/media_positions")
    fun getMediaPositions(
        @Query("content_type") itemId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("item_ids") itemIds: String?
    ): Single<MediaPositionsResponse>

    /**
     * A plain GET with no parameters, answering with a MediaPositionDictionary.
     */
    @GET("api/v1/media_positions/dictionary")
    fun getMediaPositionsDictionary(): Single<MediaPositionDictionary>

    /**
     * Uses the same content_type/content_id path form as deleteFavorite, answering with the saved
     * position data of one item.
     */
    @GET("api/v1/media_positions/{content_type}/{content_id}")
    fun getMediaPositionData(
        @Path("content_type") contentType: ContentType,
        @Path("content_id") contentId: Int
    ): Single<MediaPositionData>

    /**
     * Answers with the type and id of the content whose position was saved.
     */
    @POST("api/v1/media_positions")
    fun createMediaPosition(@Body request: MediaPositionRequest): Single<ContentData>

    /**
     * Uses the same path form as getMediaPositionData above, so one content type and id name the
     * position to delete.
     */
    @DELETE("api/v1/media_positions/{content_type}/{content_id}")
    fun deleteMediaPosition(
        @Path("content_type") contentType: ContentType,
        @Path("content_id") contentId: Int
    ): Single<ServerResponse>

    /**
     * Deletes every saved position, or those of one content type.
     */
    @DELETE("api/v1/media_positions")
    fun clearMediaPositions(@Query("content_type") contentType: ContentType?): Single<ServerResponse>

    // services

    @GET("api/v1/services/dictionary")
    fun getAllServicesDictionary(): Single<ServicesDictionaryResponse>

    /**
     * dictionary_id is omitted from the query when null.
     */
    @GET("api/v1/services")
    fun getServices(@Query("dictionary_id") dictionaryId: Int?): Single<ListServicesResponse>

    /**
     * The Int id fills {id} in the path and the answer is one Service.
     */
    @GET("api/v1/services/{id}")
    fun getService(@Path("id") serviceId: Int): Single<Service>

    /**
     * Returns the dictionary of one service, addressed by the same {id} path form as getService.
     */
    @GET("api/v1/services/{id}/dictionary")
    fun getServiceDictionary(@Path("id") serviceId: Int): Single<ServiceDictionary>

    /**
     * The content of a service; genres and channelThemes are ids joined with commas.
     */
    @GET("api/v1/services/{id}/items")
    fun getServiceItems(
        @Path("id") serviceId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("genres") genres: String?,
        @Query("channel_themes") channelThemes: String?
    ): Single<GetServiceItemsResponse>

    // search

    @GET("api/v1/search")
    fun search(
        @Query("query") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<SearchResponse>

    /**
     * Returns the same SearchResponse as search and uses the same offset and limit paging, without
     * a query.
     */
    @GET("api/v1/search/recommendations")
    fun searchRecommendations(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<SearchResponse>

    // purchases

    @POST("api/v1/purchases")
    fun buy(@Body request: BuyContentRequest): Single<BuyContentResponse>

    /**
     * ticketId is a String path segment, so Retrofit escapes characters such as '/' in it instead
     * of adding path segments. The confirmation data goes in the body.
     */
    @POST("api/v1/purchases/tickets/{ticket_id}/confirm")
    fun confirmTicket(
        @Path("ticket_id") ticketId: String,
        @Body request: ConfirmTicketByIdRequest
    ): Single<TicketResponse>

    /**
     * offset and limit are both required Ints and are always sent.
     */
    @GET("api/v1/user/purchases")
    fun getPurchaseHistory(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PurchaseHistoryResponse>

    /**
     * Retrofit rejects a base url whose path does not end in '/', and both branches of getApiUrl
     * give one that does. Only the empty string selects the local placeholder: a blank string such
     * as " " still goes through getActualUrl.
     */
    companion object {
        /**
         * The api server url as stored, ending with "/".
         */
        fun getActualUrl(apiServerUrl: String): String = apiServerUrl.withTrailingSlash()

        /**
         * Retrofit's base url: the api server url, or a local placeholder before the servers are
         * discovered (ApiUrlInterceptor puts the discovered server on every request).
         */
        fun getApiUrl(apiServerUrl: String): String =
            if (apiServerUrl.isEmpty()) "http://127.0.0.1/" else getActualUrl(apiServerUrl)
    }
}
