/*
 * Declares the core client operations that BaseViewRightWebClient implements by delegation: setup,
 * handshake, provisioning, connection checks, HLS decryption, offline mode and keys, and
 * stored-asset queries.
 */
package ru.rt.video.vmxclient.viewrightwebclient.rightwebclient

import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException

@Suppress("MethodOverloading")
interface ViewRightWebClient {
    @Throws(VmxException::class)
    fun initializeCommonResources()
    @Throws(VmxException::class)
    fun setVCASCommunicationHandlerSettings(vcasBootAddress: String, storePath: String, companyName: String? = null)
    fun setUniqueIdentifier(storePath: String)

    @Throws(VmxException::class)
    fun verifyHandshake()

    @Throws(VmxException::class)
    fun connectAndProvisionDevice()
    @Throws(VmxException::class)
    fun checkVCASConnection()
    /**
     * iv defaults to 0, but parameters without defaults follow it, so a caller can leave it out
     * only by naming the later arguments. The Int result is passed back unchanged from native
     * code.
     */
    @Throws(VmxException::class)
    fun decryptHLS(
        data: ByteArray,
        iv: Long = 0,
        decryptionStrategy: String,
        aesFileUrl: String,
        keyIV: ByteArray
    ): Int
    fun reset()
    fun setLogging(isEnabled: Boolean)
    fun setOfflineMode(isOffline: Boolean)
    fun isDeviceProvisioned(vcasBootAddress: String, storePath: String, companyName: String): Boolean
    fun getStoredAssetIds()
    @Throws(VmxException::class)
    fun storeOfflineKey(offlineUrl: String)
}
