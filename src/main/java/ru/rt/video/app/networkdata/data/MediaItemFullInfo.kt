/*
 * The full record of one media item, with helpers that turn it into the lighter MediaItem and
 * Episode models and that decide what may be played. Availability comes from the purchase options.
 * availableContentAssets keeps every content asset when the item as a whole is available, and
 * otherwise keeps only the assets marked purchased. As a PurchaseParam it shows the name as the
 * title and prefers screenshots over logo for the background.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName
import com.tordaria.zabava.api.data.MediaItemType
import java.io.Serializable

/**
 * A media item with everything the details screen shows. For an episode parentIds holds its
 * season and grandParentIds its series. duration is in minutes.
 */
data class MediaItemFullInfo(
    val id: Int,
    val name: String,
    val type: MediaItemType,
    val year: String,
    val duration: Int,
    val orderNumber: Int,
    val logo: String,
    val screenshots: String?,
    val posterBgColor: String?,
    val shortDescription: String,
    val description: String?,
    val ageLevel: AgeLevel,
    val ratings: Ratings,
    @SerializedName("countries") val unsafeCountries: List<String>?,
    val genres: List<Genre>,
    val persons: List<Person>,
    val parentIds: List<Int>?,
    val grandParentIds: List<Int>?,
    val childrenAmount: Int,
    val usageModel: UsageModel?,
    val purchaseOptions: ArrayList<PurchaseOption>?,
    val assets: Assets,
    var mediaPosition: MediaPositionData? = null,
    var isFavorite: Boolean = false
) : PurchaseParam, Serializable {

    val countries: List<String>
        get() = unsafeCountries.orEmpty()

    /**
     * duration is in minutes, so 90 becomes 5,400,000 ms; the Long literal makes the product a
     * Long, so it cannot overflow Int.
     */
    val durationInMilliseconds: Long
        get() = duration * 60_000L

    /**
     * Free content (no purchase options) or content bought with one of its options.
     */
    val isAvailableToWatch: Boolean
        get() = isAvailableToWatch(purchaseOptions)

    /**
     * The content assets that may be played now: a free asset, or one bought.
     */
    val availableContentAssets: List<Asset>
        get() = contentAssets().filter { isAvailableToWatch || it.isPurchased }

    /**
     * The first trailer, or null when the list is missing or empty; its purchase state is not
     * checked.
     */
    val firstAvailablePreviewAsset: Asset?
        get() = assets.previewAssets?.firstOrNull()

    val isEpisodeAndHasParentId: Boolean
        get() = type == MediaItemType.EPISODE && !parentIds.isNullOrEmpty()

    /**
     * JvmName avoids a JVM clash with the getter of the property of the same name, which would
     * have the same signature.
     */
    @JvmName("isEpisodeWithParentId")
    fun isEpisodeAndHasParentId() = isEpisodeAndHasParentId

    fun contentId() = id

    /**
     * A missing contentAssets list counts as empty, so availableContentAssets never sees null.
     */
    private fun contentAssets(): List<Asset> = assets.contentAssets.orEmpty()

    /**
     * Fields that the list model lacks, such as description, genres, persons and assets, are
     * dropped.
     */
    fun createMediaItem() = MediaItem(
        id = id,
        name = name,
        type = type,
        year = year,
        duration = duration,
        logo = logo,
        screenshots = screenshots,
        posterBgColor = posterBgColor,
        ageLevel = ageLevel,
        ratings = ratings,
        usageModel = usageModel,
        purchaseOptions = purchaseOptions,
        isFavorite = isFavorite,
        unsafeCountries = unsafeCountries
    )

    /**
     * seasonId and seriesId take the first parent id and the first grandparent id, or null when
     * the list is missing or empty; a null screenshots becomes an empty string.
     */
    fun createEpisode() = Episode(
        id = id,
        name = name,
        type = type,
        duration = duration,
        orderNumber = orderNumber,
        unsafeCountries = unsafeCountries,
        ageLevel = ageLevel,
        year = year,
        logo = logo,
        ratings = ratings,
        childrenAmount = childrenAmount,
        screenshots = screenshots.orEmpty(),
        mediaPosition = mediaPosition,
        usageModel = usageModel,
        purchaseOptions = purchaseOptions,
        posterBgColor = posterBgColor,
        seasonId = parentIds?.firstOrNull(),
        seriesId = grandParentIds?.firstOrNull(),
        isFavorite = isFavorite
    )

    override fun title() = name

    /**
     * Falls back to logo only when screenshots is null; an empty screenshots string is still used.
     */
    override fun imageBackground(): String? = screenshots ?: logo

    override fun purchaseOptions() = purchaseOptions
}
