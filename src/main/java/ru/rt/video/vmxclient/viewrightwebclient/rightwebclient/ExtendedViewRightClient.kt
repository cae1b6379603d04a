/*
 * Extends ViewRightWebClient with status and error queries, key deletion, version and checksum
 * checks, and moving store data between paths. ExtendedViewRightClientImpl implements it by
 * forwarding each call.
 */
package ru.rt.video.vmxclient.viewrightwebclient.rightwebclient

import ru.rt.video.vmxclient.viewrightwebclient.data.ClientStatus
import ru.rt.video.vmxclient.viewrightwebclient.exception.ViewRightWebClientException
import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException

@Suppress("MethodOverloading")
interface ExtendedViewRightClient : ViewRightWebClient {
    fun deleteAllKeyByAssetId(assetId: String): Boolean
    fun getClientStatus(): ClientStatus
    /**
     * Returns the exception object instead of throwing it, or null when there was no error.
     */
    fun getLastError(): ViewRightWebClientException?
    fun getStoredAssetIdsList(): ArrayList<String>
    @Throws(VmxException::class)
    fun getVmxVersion(): String
    /**
     * The implementation names this parameter nativeLibDir, so a named argument must use the name
     * from the type the call is made through.
     */
    fun isChecksummCorrect(nativePathlibDir:String): Boolean
    fun isHandshakeVerified(): Boolean
    fun isVCASConnected(): Boolean
    @Throws(VmxException::class)
    fun moveStoreInformation(fromPatch:String, toPatch:String)
}
