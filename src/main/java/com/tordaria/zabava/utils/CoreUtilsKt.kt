/*
 * Top-level helpers that Java sees as static methods of CoreUtilsKt. getDiscoveryServerLabel
 * builds on getDiscoveryServerName, which prefers the value stored in CorePreferences over a
 * string resource. markPurchasedOption edits two lists in place: the given options and the media
 * item's content assets.
 */
@file:JvmName("CoreUtilsKt")

package com.tordaria.zabava.utils

import android.accounts.AccountManager
import android.content.Context
import android.content.res.Resources
import android.os.Build

import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.mediaitem.MediaItemData

import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.utils.IResourceResolver

/**
 * Multiplies by the system display density and truncates; 10 at density 2.75 gives 27.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Keeps width if it is at least 5% of the receiver, else returns that floor; for 1000, width 30
 * becomes 50 while 80 stays 80.
 */
fun Int.clampToMinimumWidth(width: Int): Int {
    return width.takeIf { it >= this.times(0.05).toInt() } ?: this.times(0.05).toInt()
}

fun getDiscoveryServerName(
    corePreferences: CorePreferences,
    resourceResolver: IResourceResolver
): String {
    // getSessionId returns the stored discovery server url here; an empty value falls back to the
    // discoveryServerName resource.
    return corePreferences.getSessionId().takeIf { it.isNotEmpty() }
        ?: resourceResolver.getText(R.string.discoveryServerName)
}

fun getDiscoveryServerLabel(
    corePreferences: CorePreferences,
    resourceResolver: IResourceResolver
): String {
    val name = getDiscoveryServerName(corePreferences, resourceResolver)
    // Compares by string equality against three resources; any name matching none of them is
    // labelled Custom.
    return when (name) {
        resourceResolver.getText(R.string.discoveryServerName_prod) -> "Production: $name"
        resourceResolver.getText(R.string.discoveryServerName_preprod) -> "Preprod: $name"
        resourceResolver.getText(R.string.discoveryServerName_demo) -> "Demo: $name"
        else -> "Custom: $name"
    }
}

fun markPurchasedOption(
    purchaseOptions: ArrayList<PurchaseOption>,
    purchaseOption: PurchaseOption,
    mediaItemData: MediaItemData
) {

    val optionIndex =
        purchaseOptions.indexOfFirst { it.id == purchaseOption.id }

    // Elements are replaced with copies carrying isPurchased = true; an id not in the list leaves
    // it unchanged.
    if (optionIndex >= 0) {
        purchaseOptions[optionIndex] = purchaseOptions[optionIndex].copy(isPurchased = true)
    }

    // Null content assets yield -1, so then only the options list is updated.
    val assetId = mediaItemData.mediaItemFullInfo.assets.contentAssets
        ?.indexOfFirst { it.id == purchaseOption.assetId }
        ?: -1

    if (assetId >= 0) {
        // The !! holds because a non-negative index only arises when the list was non-null a line
        // earlier.
        with(mediaItemData.mediaItemFullInfo.assets.contentAssets!!) {
            this[assetId] = this[assetId].copy(isPurchased = true)
        }
    }
}

/**
 * Recomputed on each read and true if any single check matches; && binds tighter than ||, so brand
 * and device must both start with "generic".
 */
val isEmulator: Boolean
    get() {
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("sdk_google")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }

/**
 * AccountManager returns an empty array when the device has no Google accounts.
 */
fun Context.getGoogleAccounts() = AccountManager.get(this).getAccountsByType("com.google")
