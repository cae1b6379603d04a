/*
 * Lookup from segment URI to its encryption data; get returns null when there is none.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

interface EncryptionDataStore {
    operator fun get(resourceUri: String): EncryptionData?
    fun putAll(resources: Map<String, EncryptionData>)
}
