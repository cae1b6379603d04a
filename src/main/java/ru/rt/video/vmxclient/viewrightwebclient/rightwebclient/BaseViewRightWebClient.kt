/*
 * Forwards each ViewRightWebClient call to the native ViewRightWebClientWrap singleton without
 * adding state or checks, so results and VmxException failures come straight from native code. The
 * class is open so that ExtendedViewRightClientImpl can inherit these calls and add its own.
 */
package ru.rt.video.vmxclient.viewrightwebclient.rightwebclient

import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException
import ru.rt.video.vmxclient.viewrightwebclient.wrap.ViewRightWebClientWrap

@Suppress("MethodOverloading")
open class BaseViewRightWebClient : ViewRightWebClient {
    override fun initializeCommonResources() = ViewRightWebClientWrap.initializeCommonResources()

    /**
     * companyName may be null here, which matches the interface default of null.
     * isDeviceProvisioned below requires a non-null companyName, even though the native side
     * accepts null.
     */
    override fun setVCASCommunicationHandlerSettings(VCASBootAddress: String, storePath: String, companyName: String?) =
        ViewRightWebClientWrap.setVCASCommunicationHandlerSettings(
            vcasBootAddress = VCASBootAddress,
            storePath = storePath,
            companyName = companyName
        )

    override fun setUniqueIdentifier(storePath: String) =
        ViewRightWebClientWrap.setUniqueIdentifier(storePath = storePath)

    override fun verifyHandshake() = ViewRightWebClientWrap.verifyHandshake()

    override fun connectAndProvisionDevice() = ViewRightWebClientWrap.connectAndProvisionDevice()

    @Throws(VmxException::class)
    override fun checkVCASConnection() = ViewRightWebClientWrap.checkVCASConnection()

    /**
     * Two parameters are renamed on the way to native code: method becomes decryptionStrategy and
     * keyFileUrl becomes aesFileUrl. Callers that hold the interface type must use the interface's
     * names in named arguments. The iv default of 0 is inherited from the interface.
     */
    @Throws(VmxException::class)
    override fun decryptHLS(
        data: ByteArray,
        iv: Long,
        method: String,
        keyFileUrl: String,
        keyIV: ByteArray
    ) = ViewRightWebClientWrap.decryptHLS(
        data = data,
        iv = iv,
        decryptionStrategy = method,
        aesFileUrl = keyFileUrl,
        keyIV = keyIV
    )

    override fun reset() = ViewRightWebClientWrap.reset()

    override fun setLogging(isEnabled: Boolean) = ViewRightWebClientWrap.setLogging(isEnabled = isEnabled)

    override fun setOfflineMode(isOffline: Boolean) = ViewRightWebClientWrap.setOfflineMode(isOffline = isOffline)

    override fun isDeviceProvisioned(VCASBootAddress: String, storePath: String, companyName: String) =
        ViewRightWebClientWrap.isDeviceProvisioned(
            vcasBootAddress = VCASBootAddress,
            storePath = storePath,
            companyName = companyName
        )

    override fun getStoredAssetIds() = ViewRightWebClientWrap.getStoredAssetIds()

    @Throws(VmxException::class)
    override fun storeOfflineKey(url: String) =
        ViewRightWebClientWrap.storeOfflineKey(offlineUrl = url)
}
