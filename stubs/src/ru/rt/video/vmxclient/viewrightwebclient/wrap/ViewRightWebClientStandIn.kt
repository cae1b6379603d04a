// Stands in for the native DRM library "view-right-web-client-wrap" (the Verimatrix ViewRight Web client behind
// ViewRightWebClientWrap), which can't be loaded here: a plain client that provisions at once and is connected from
// then on. It makes no key and decrypts nothing: decryptHLS leaves the data as it is (only a test may set
// decryptForTest to do something with it).
package ru.rt.video.vmxclient.viewrightwebclient.wrap

import ru.rt.video.vmxclient.viewrightwebclient.data.ClientStatus
import ru.rt.video.vmxclient.viewrightwebclient.exception.ViewRightWebClientException
import ru.rt.video.vmxclient.viewrightwebclient.rightwebclient.ExtendedViewRightClient

object ViewRightWebClientStandIn : ExtendedViewRightClient {
    /** Called by decryptHLS with (data, length, key URL, IV) when set. */
    @Volatile
    var decryptForTest: ((ByteArray, Int, String, ByteArray) -> Unit)? = null

    private var companyName = ""
    private var handshakeVerified = false
    private var provisioned = false

    /** The native client if its library loads, else this stand-in. */
    fun unlessLibraryLoads(nativeClient: () -> ExtendedViewRightClient): ExtendedViewRightClient =
            try {
                System.loadLibrary("view-right-web-client-wrap")
                nativeClient()
            } catch (e: UnsatisfiedLinkError) {
                this
            }

    override fun initializeCommonResources() {}

    override fun setVCASCommunicationHandlerSettings(vcasBootAddress: String, storePath: String, companyName: String?) {
        this.companyName = companyName ?: ""
    }

    override fun setUniqueIdentifier(storePath: String) {}

    override fun verifyHandshake() {
        handshakeVerified = true
    }

    override fun connectAndProvisionDevice() {
        provisioned = true
    }

    override fun checkVCASConnection() {}

    /** [iv] carries the number of bytes to decrypt (see DefaultDecryptor). */
    override fun decryptHLS(data: ByteArray, iv: Long, decryptionStrategy: String, aesFileUrl: String, keyIV: ByteArray): Int {
        decryptForTest?.invoke(data, iv.toInt(), aesFileUrl, keyIV)
        return iv.toInt()
    }

    override fun reset() {
        handshakeVerified = false
        provisioned = false
    }

    override fun setLogging(isEnabled: Boolean) {}

    override fun setOfflineMode(isOffline: Boolean) {}

    override fun isDeviceProvisioned(vcasBootAddress: String, storePath: String, companyName: String) = provisioned

    override fun getStoredAssetIds() {}

    override fun storeOfflineKey(offlineUrl: String) {}

    override fun deleteAllKeyByAssetId(assetId: String) = false

    override fun getClientStatus() = ClientStatus(companyName)

    override fun getLastError(): ViewRightWebClientException? = null

    override fun getStoredAssetIdsList() = ArrayList<String>()

    override fun getVmxVersion() = "stand-in"

    override fun isChecksummCorrect(nativePathlibDir: String) = true

    override fun isHandshakeVerified() = handshakeVerified

    override fun isVCASConnected() = provisioned

    override fun moveStoreInformation(fromPatch: String, toPatch: String) {}
}
