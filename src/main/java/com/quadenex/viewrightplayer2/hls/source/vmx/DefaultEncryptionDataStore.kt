/*
 * In-memory store that maps resolved segment URI strings to their key URI and IV. putAll
 * overwrites entries with the same key, and nothing is ever removed.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import java.io.Serializable
import java.util.HashMap

class DefaultEncryptionDataStore : EncryptionDataStore, Serializable {
    private val store = HashMap<String, EncryptionData>()
    override operator fun get(resourceUri: String): EncryptionData? = store[resourceUri]

    override fun putAll(resources: Map<String, EncryptionData>) {
        store.putAll(resources)
    }

}
