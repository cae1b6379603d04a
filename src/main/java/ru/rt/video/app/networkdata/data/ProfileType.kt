package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

/**
 * Тип профиля. Возможные значения:
 * - «add» - новый профиль
 * - «master» - мастер-профиль
 * - «child» - открытый профиль
 * - «default» - обычный профиль
 */
enum class ProfileType {
    /**
     * Gson reads and writes these lowercase strings, so renaming a constant keeps its JSON value.
     */
    @SerializedName("add")
    ADD,

    @SerializedName("master")
    MASTER,

    @SerializedName("child")
    CHILD,

    @SerializedName("default")
    DEFAULT
}
