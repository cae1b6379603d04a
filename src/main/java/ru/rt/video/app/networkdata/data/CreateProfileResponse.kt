/*
 * The answer to profile creation, giving the id of the new profile.
 */
package ru.rt.video.app.networkdata.data

data class CreateProfileResponse(val profileId: Int)
