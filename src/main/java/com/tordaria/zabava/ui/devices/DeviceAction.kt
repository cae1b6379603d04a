/*
 * Holds one device's data for a card in the device list. It compares by value, so two instances
 * with the same five fields are equal and hash alike, and it is Serializable for Java
 * serialization.
 */
package com.tordaria.zabava.ui.devices

import ru.rt.video.app.networkdata.data.DeviceType
import java.io.Serializable

class DeviceAction(
        val uid: String,
        val terminalName: String,
        internal val deviceType: DeviceType?,
        val deviceTypeIcon: String?,
        val isActive: Boolean
) : Serializable {

    /**
     * True for every type except OTTSTB and STB, including a null type; the card presenter hides
     * the lock icon for these devices.
     */
    fun isNonStbDevice(): Boolean = deviceType != DeviceType.OTTSTB && deviceType != DeviceType.STB

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceAction) return false
        if (uid != other.uid) return false
        if (terminalName != other.terminalName) return false
        if (deviceType != other.deviceType) return false
        if (deviceTypeIcon != other.deviceTypeIcon) return false
        if (isActive != other.isActive) return false
        return true
    }

    /**
     * Mixes the fields in the order equals compares them, with 31 as multiplier; a null type or
     * icon adds 0 and isActive adds 1 or 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + terminalName.hashCode()
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (deviceTypeIcon?.hashCode() ?: 0)
        result = 31 * result + (if (isActive) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DeviceAction(uid=$uid, terminalName=$terminalName, deviceType=$deviceType, deviceTypeIcon=$deviceTypeIcon, isActive=$isActive)"
    }


}
