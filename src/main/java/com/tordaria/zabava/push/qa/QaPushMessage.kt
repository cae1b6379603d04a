/*
 * Serializable snapshot of one received push message: its id, data map and priority. Equality
 * covers all three fields, and toString prints the priority as a label. The messaging service
 * stores each incoming message in the last-push-message preference as one of these.
 */
package com.tordaria.zabava.push.qa

import java.io.Serializable
import java.util.HashMap

class QaPushMessage(

    val id: String?,
    val data: HashMap<String, String>,
    val priority: Int

) : Serializable {

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QaPushMessage) return false
        if (id != other.id) return false
        if (data != other.data) return false
        if (priority != other.priority) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0 through Kotlin's nullable hashCode, so equal messages with null
        // ids still share a hash.
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("id = $id").append("\n")
        when (priority) {
            0 -> sb.append("Priority = Normal")
            1 -> sb.append("Priority = High")
            else -> sb.append("Priority = Unknown")
        }
        sb.append("\n")
        sb.append("$data")
        return sb.toString()
    }
}
