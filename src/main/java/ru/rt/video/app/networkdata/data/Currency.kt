/*
 * Currencies with the symbol to print beside prices; RUB is the only one.
 */
package ru.rt.video.app.networkdata.data

enum class Currency(val symbol: String) {
    RUB("₽")
}
