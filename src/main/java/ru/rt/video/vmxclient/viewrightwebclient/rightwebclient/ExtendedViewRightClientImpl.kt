/*
 * A singleton that inherits the forwarding calls of BaseViewRightWebClient and forwards each
 * extended call the same way. Every method therefore ends in a native ViewRightWebClientWrap call,
 * with no state or checks of its own.
 */
package ru.rt.video.vmxclient.viewrightwebclient.rightwebclient

import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException
import ru.rt.video.vmxclient.viewrightwebclient.wrap.ViewRightWebClientWrap

@Suppress("MethodOverloading")
object ExtendedViewRightClientImpl : BaseViewRightWebClient(), ExtendedViewRightClient {
    override fun deleteAllKeyByAssetId(assetId: String) = ViewRightWebClientWrap.deleteAllKeyByAssetId(assetId = assetId)
    override fun getClientStatus() = ViewRightWebClientWrap.getClientStatus()
    /**
     * The inferred return type is the wrapper's non-null ViewRightWebClientException, which
     * satisfies the nullable type the interface declares.
     */
    override fun getLastError() = ViewRightWebClientWrap.getLastError()
    override fun getStoredAssetIdsList() = ViewRightWebClientWrap.getStoredAssetIdsList()
    override fun getVmxVersion() = ViewRightWebClientWrap.getVmxVersion()
    override fun isChecksummCorrect(nativeLibDir: String) = ViewRightWebClientWrap.isChecksummCorrect(nativeLibDir)
    override fun isHandshakeVerified() = ViewRightWebClientWrap.isHandshakeVerified()
    override fun isVCASConnected() = ViewRightWebClientWrap.isVCASConnected()
    @Throws(VmxException::class)
    override fun moveStoreInformation(fromPatch: String, toPatch: String) = ViewRightWebClientWrap.moveStoreInformation(fromPatch, toPatch)
}
