/*
 * Binds Kotlin to the native library loaded in its init block; each function here is an external
 * JNI entry point whose body lives in that library. The object has no fields, so any state carried
 * between calls is kept on the native side. @Throws only declares VmxException to Java callers,
 * and native code decides whether a call throws.
 */
package ru.rt.video.vmxclient.viewrightwebclient.wrap

import ru.rt.video.vmxclient.viewrightwebclient.data.ClientStatus
import ru.rt.video.vmxclient.viewrightwebclient.exception.ViewRightWebClientException
import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException

@Suppress("MethodOverloading")
object ViewRightWebClientWrap {

    /**
     * This block runs once, on first access to the object, so the library is loaded before any
     * external function is bound. If loading fails, that first access throws and no native call
     * can run.
     */
    init {
        System.loadLibrary("view-right-web-client-wrap")
    }

    external fun isVCASConnected(): Boolean
    @Throws(VmxException::class)
    external fun getClientStatus(): ClientStatus
    external fun getLastError(): ViewRightWebClientException
    external fun getStoredAssetIdsList(): ArrayList<String>

    @Throws(VmxException::class)
    external fun initializeCommonResources()
    @Throws(VmxException::class)
    external fun setVCASCommunicationHandlerSettings(
        vcasBootAddress: String,
        storePath: String,
        companyName: String?
    )
    @Throws(VmxException::class)
    external fun setUniqueIdentifier(storePath: String)
    @Throws(VmxException::class)
    external fun verifyHandshake()
    @Throws(VmxException::class)
    external fun connectAndProvisionDevice()
    @Throws(VmxException::class)
    external fun checkVCASConnection()
    @Throws(VmxException::class)
    external fun decryptHLS(
        data: ByteArray,
        iv: Long = 0,
        decryptionStrategy: String,
        aesFileUrl: String,
        keyIV: ByteArray
    ): Int
    external fun reset()
    external fun setLogging(isEnabled: Boolean)
    external fun setOfflineMode(isOffline: Boolean)
    /**
     * companyName defaults to null here, but both client classes always pass a non-null value from
     * their own signatures.
     */
    @Throws(VmxException::class)
    external fun isDeviceProvisioned(vcasBootAddress: String, storePath: String, companyName: String? = null): Boolean
    external fun getStoredAssetIds()
    @Throws(VmxException::class)
    external fun storeOfflineKey(offlineUrl: String)
    external fun deleteAllKeyByAssetId(assetId: String): Boolean
    external fun getVmxVersion(): String
    external fun isHandshakeVerified(): Boolean
    external fun isChecksummCorrect(nativePathlibDir:String): Boolean
    @Throws(VmxException::class)
    external fun moveStoreInformation(fromPatch:String, toPatch:String)
}
