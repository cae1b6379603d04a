/*
 * Holds the string codes that name push events and tells whether an incoming code is one of them.
 * Each constant is the wire value a push carries, and isCustomEventCode checks a code against
 * every constant in the object by exact string equality, so any code outside this set counts as
 * custom.
 */
package ru.rt.video.app.networkdata.data.push

object PushEventCode {
    const val PURCHASE = "purchase"
    const val BANK_CARD_ADDING = "bank_card_adding"
    const val BANK_CARD_ADDING_FAILURE = "bank_card_not_added"
    const val BANK_CARD_ADDING_SUCCESS = "bank_card_added"
    const val BANK_CARD_DELETING = "bank_card_deleting"
    const val BANK_CARD_DELETING_FAILURE = "bank_card_not_deleted"
    const val PAYMENT_FAILED = "payment_failed"
    /**
     * Constant names do not always match their wire values: this one is sent as
     * "recurrent_payment_notice", so code must compare against the value, not the name.
     */
    const val AUTO_RESUBSCRIPTION_IN_3_DAYS = "recurrent_payment_notice"
    const val CONTENT_REND_ENDING = "content_rend_ending"
    const val ACCOUNT_STATUS = "account_status"
    const val ACCOUNT_STATUS_BLOCKED = "account_status_blocked"
    const val DEVICE_DELETED = "device_deleted"
    const val PROFILE_CHANGED = "profile_changed"
    const val PROFILE_DELETED = "profile_deleted_message"
    const val EMAIL_LINKED = "email_linked"
    const val EMAIL_REMOVED = "email_removed"
    const val PHONE_LINKED = "phone_linked"
    const val PHONE_REMOVED = "phone_removed"
    /**
     * The wire value here is "pin_code_deleted", although the constant is named PIN_CODE_RESET.
     */
    const val PIN_CODE_RESET = "pin_code_deleted"
    const val PIN_CODE_CHANGED = "pin_code_changed"
    const val REMINDER = "reminder"
    const val PROMOCODE_ACTIVATED = "promocode_activated"
    const val PROMOPERIOD_EXPIRING = "promoperiod_expiring"
    const val REMOTE_UP = "remote_up"
    const val REMOTE_DOWN = "remote_down"
    const val REMOTE_RIGHT = "remote_right"
    const val REMOTE_LEFT = "remote_left"
    const val REMOTE_OK = "remote_ok"
    const val REMOTE_SEARCH = "remote_search"
    const val REMOTE_TARGET = "remote_target"
    const val LOCATION_CHANGE = "location_changed"
    const val GEOLOCATION_CHANGED = "geoloc_changed"
    const val MARKETING_MESSAGE = "marketing_message"
    const val EMERGENCY = "emergency"
    const val PRODUCT_OFFER_CHANGED = "product_offer_changed"
    const val NOT_ENOUGH_QUOTA = "not_enough_quota"
    const val PLAYBACK_CONTROL_NOT_PURCHASED = "tstv_not_purchased"

    /**
     * Returns true when eventCode equals none of the listed constants, using case-sensitive
     * equality: "purchase" gives false, while "Purchase" or any unlisted code gives true. A
     * constant added to the object but not to this array would be treated as custom.
     */
    fun isCustomEventCode(eventCode: String): Boolean {
        // The array is built again on every call and searched linearly, so each check costs one
        // allocation and up to 37 string comparisons.
        return eventCode !in arrayOf(
            PURCHASE,
            BANK_CARD_ADDING,
            BANK_CARD_ADDING_FAILURE,
            BANK_CARD_ADDING_SUCCESS,
            BANK_CARD_DELETING,
            BANK_CARD_DELETING_FAILURE,
            PAYMENT_FAILED,
            AUTO_RESUBSCRIPTION_IN_3_DAYS,
            CONTENT_REND_ENDING,
            ACCOUNT_STATUS,
            ACCOUNT_STATUS_BLOCKED,
            DEVICE_DELETED,
            PROFILE_CHANGED,
            PROFILE_DELETED,
            EMAIL_LINKED,
            EMAIL_REMOVED,
            PHONE_LINKED,
            PHONE_REMOVED,
            PIN_CODE_RESET,
            PIN_CODE_CHANGED,
            REMINDER,
            PROMOCODE_ACTIVATED,
            PROMOPERIOD_EXPIRING,
            REMOTE_UP,
            REMOTE_DOWN,
            REMOTE_RIGHT,
            REMOTE_LEFT,
            REMOTE_OK,
            REMOTE_SEARCH,
            REMOTE_TARGET,
            LOCATION_CHANGE,
            GEOLOCATION_CHANGED,
            MARKETING_MESSAGE,
            EMERGENCY,
            PRODUCT_OFFER_CHANGED,
            NOT_ENOUGH_QUOTA,
            PLAYBACK_CONTROL_NOT_PURCHASED
        )
    }
}
