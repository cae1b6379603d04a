/*
 * The kinds of error the app distinguishes. The enum is Serializable, so a value can be serialized
 * along with other data.
 */
package com.tordaria.zabava.ui.error

import java.io.Serializable

/**
 * Типы ошибок
 */
enum class ErrorType : Serializable {
    COUNTRY_NOT_SUPPORTED,
    PLAYER_ERROR,
    INTERNAL_SERVER_ERROR,
    PLAYBACK_CONNECTION_ERROR,
    DEFAULT
}
