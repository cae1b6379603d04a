package ru.rt.video.app.utils

/**
 * The login rules: an email, a Russian phone number (+7/8 and ten digits, or the ten digits alone) and the characters
 * a password may hold.
 */
object RegExUtils {
    /** Latin letters, digits and punctuation, nothing else. */
    fun passwordRegex() = Regex("^[\\x21-\\x7E]+$")

    fun emailRegex() = Regex("^[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,}$")

    fun phoneRegex() = Regex("^\\+?[78][ -]?\\(?\\d{3}\\)?[ -]?\\d{3}[ -]?\\d{2}[ -]?\\d{2}$")

    fun altPhoneRegex() = Regex("^9\\d{9}$")

    /** A whole phone number in digits (7/8 and ten digits, or the ten alone): the text typed can be masked as one. */
    fun phonePattern() = Regex("^[78]?\\d{10}$")
}
