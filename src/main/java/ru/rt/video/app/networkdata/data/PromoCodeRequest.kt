/*
 * The request body holding a promo code to apply.
 */
package ru.rt.video.app.networkdata.data

data class PromoCodeRequest(val code: String)
