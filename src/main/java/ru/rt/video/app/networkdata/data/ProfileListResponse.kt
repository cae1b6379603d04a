package ru.rt.video.app.networkdata.data

import java.io.Serializable
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.toOptional

data class ProfileListResponse(
    val items: List<Profile>,
    val currentProfileId: Int
) : Serializable {
    /**
     * The profile the session uses; empty when it is not in the list.
     */
    val currentProfile: Optional<Profile>
        get() = items.firstOrNull { it.id == currentProfileId }.toOptional()

    @JvmName("currentProfileOrNone")
    fun getCurrentProfile() = currentProfile
}
