/*
 * Describes one purchasable offer for content, with price display helpers, a test factory, and
 * list checks. Every list check reduces to any-tests over isPurchased, and the extension forms
 * delegate to the nullable top-level function.
 */
package ru.rt.video.app.networkdata.data

import com.tordaria.zabava.api.data.MediaItemType
import java.io.Serializable

data class PurchaseOption(
	/**
	 * Amount in minor currency units.
	 */
	val amount: Int,
	val androidId: String,
	val assetId: Int?,
	val assetType: Int?,
	val contentId: Int?,
	val contentName: String,
	val contentType: ContentType?,
	val currency: String,
	val externalId: String,
	val icon: String,
	val id: Int,
	val isPurchased: Boolean,
	val mediaItemType: MediaItemType?,
	val parentId: Int?,
	val period: Int,
	val portalId: String,
	val priceDesc: String,
	val purchaseInfo: PurchaseInfo,
	val qualities: List<VodQuality>?,
	val serviceConsist: String?,
	val serviceId: Int?,
	val serviceName: String?,
	val usageModel: UsageModel?,
) : Serializable {

	/**
	 * Only "RUB" gets the ruble sign; every other code, unknown ones included, gets "$".
	 */
	val currencySign: String
		get() = when (currency) {
			"RUB" -> "₽"
			else -> "$"
		}

	/**
	 * Integer division drops the minor units: 19950 gives 199.
	 */
	val formattedAmount: Int
		get() = amount / 100

	/**
	 * The sign follows the digits, so 19950 RUB gives "199₽".
	 */
	val formattedWithCurrency: String
		get() = "$formattedAmount" + currencySign


	companion object {
		private const val serialVersionUID = 1

		/**
		 * The id argument goes into contentId, not id; other fields get zero, empty, false or
		 * null.
		 */
		fun generateFakePurchaseOption(
			id: Int = 0,
			contentType: ContentType? = null,
			serviceId: Int = 0,
			subscriptionTypes: MediaItemType? = null
		) =
			PurchaseOption(
				0, "", 0, 0, id, "", contentType, "", "", "", 0, false, subscriptionTypes, 0, 0,
				"", "", PurchaseInfo("", "", "", ""), null, "", serviceId, "", null
			)
	}
}

/**
 * Free content (no options) or content bought with one of its options.
 */
fun isAvailableToWatch(options: List<PurchaseOption>?): Boolean =
	options.isNullOrEmpty() || options.any { it.isPurchased }

/**
 * Without this name the extension's JVM signature would clash with the top-level function's.
 */
@JvmName("isListAvailableToWatch")
fun List<PurchaseOption>.isAvailableToWatch(): Boolean = isAvailableToWatch(this)

val List<PurchaseOption>.isAvailableToWatch: Boolean
	@JvmName("getIsAvailableToWatch") get() = isAvailableToWatch(this)

/**
 * An empty list gives false, while isAvailableToWatch gives true.
 */
fun List<PurchaseOption>.isPurchased(): Boolean = any { it.isPurchased }

/**
 * One option is bought and another (e.g. a better quality) is not yet.
 */
fun List<PurchaseOption>.isUpgradeAvailable(): Boolean = any { it.isPurchased } && any { !it.isPurchased }
