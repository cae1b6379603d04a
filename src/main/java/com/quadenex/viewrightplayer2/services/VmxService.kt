/*
 * Wraps one shared decryption client for HLS segments: init stores the settings and creates a Vmx
 * folder under the app data directory, and prepare and setVmxMode then queue client setup on a
 * single worker thread, so setup steps run in the order they are submitted. initPrimary runs the
 * common setup sequence, and initOnline adds device provisioning when it is needed. The mode field
 * records the outcome, and results reach callers on the main thread through mainHandler. init must
 * be called before any setup call, because the lateinit paths and settings are read during setup.
 */
package com.quadenex.viewrightplayer2.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quadenex.viewrightplayer2.eventlogger.DefaultEventLogger
import com.quadenex.viewrightplayer2.eventlogger.Logger
import com.quadenex.viewrightplayer2.util.LogReader
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import ru.rt.video.vmxclient.viewrightwebclient.exception.ViewRightWebClientException
import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException
import ru.rt.video.vmxclient.viewrightwebclient.rightwebclient.ExtendedViewRightClient
import ru.rt.video.vmxclient.viewrightwebclient.rightwebclient.ExtendedViewRightClientImpl
import ru.rt.video.vmxclient.viewrightwebclient.wrap.ViewRightWebClientStandIn

object VmxService {

    /**
     * NONE is the state at start and after a reset, ONLINE follows a successful provisioning
     * check, and OFFLINE follows error code 43 or an explicit switch; an initPrimary that succeeds
     * leaves the mode as it was.
     */
    enum class Mode {
        NONE,
        ONLINE,
        OFFLINE
    }

    private const val TAG = "viewRightWebClient: "

    private val client: ExtendedViewRightClient = ViewRightWebClientStandIn.unlessLibraryLoads { ExtendedViewRightClientImpl }
    private lateinit var companyName: String
    private lateinit var appFilesPath: String
    private lateinit var bootAddress: String
    private lateinit var logger: Logger
    private lateinit var nativeLibraryDir: String
    /**
     * Only initPrimary, initOnline, setVmxMode and resetState change this value.
     */
    private var mode: Mode? = Mode.NONE
    /**
     * A single worker means prepare and setVmxMode tasks never overlap and run in the order they
     * are queued.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper, so onReady and onError always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // A default logger lets log calls work before init replaces it.
        logger = DefaultEventLogger();
    }

    fun init(context: Context, bootAddress: String, companyName: String, logger: Logger) {
        this.logger = logger
        this.bootAddress = bootAddress
        this.companyName = companyName
        val appDirectory = context.applicationInfo.dataDir
        val vmxDirectory = File(appDirectory, "Vmx")
        if (!vmxDirectory.exists()) {
            vmxDirectory.mkdir()
        }
        // The path ends with a separator and is handed to the client as its files directory.
        appFilesPath = vmxDirectory.absolutePath + "/"
        nativeLibraryDir = context.applicationInfo.nativeLibraryDir
        client.setLogging(false)
        log("Using app files path: $appFilesPath")
    }

    fun prepare() {
        val callback: (() -> Unit)? = null
        // A client exception from initPrimary is logged by runSafely and goes no further, so
        // prepare itself reports nothing to its caller.
        executor.execute {
            runSafely(
                action = { initPrimary() },
                onSuccess = { mainHandler.post { callback?.invoke() } },
            )
        }
    }

    @Throws(VmxException::class)
    fun decrypt(
        buffer: ByteArray,
        input: Long,
        method: String,
        encryptionKeyUri: String,
        encryptionIv: ByteArray
    ): Int {
        // Runs on the caller's thread rather than the executor and returns the client's result
        // unchanged.
        return client.decryptHLS(buffer, input, method, encryptionKeyUri, encryptionIv)
    }

    private fun log(message: String) {
        logger.log(TAG, message)
    }

    fun logError(message: String, e: Throwable) {
        logErrorDetails(message, e)
    }

    private fun runSafely(
        action: () -> Unit,
        onSuccess: (() -> Unit)? = null,
        onError: ((ViewRightWebClientException) -> Unit)? = null
    ) {
        // onSuccess runs inside the try, so it runs only when action returns normally, and a
        // client exception it throws also goes to onError.
        try {
            action()
            onSuccess?.invoke()
        } catch (e: ViewRightWebClientException) {
            logErrorDetails("fail with error code ", e)
            onError?.invoke(e)
        }
    }

    // Client error codes that initialization can continue after
    private fun isRecoverable(throwable: ViewRightWebClientException): Boolean {
        // For any other code, initPrimary and initOnline log the details and rethrow.
        return throwable.code == 1 ||
                throwable.code == 15 ||
                throwable.code == 43
    }

    private fun logErrorDetails(message: String, e: Throwable) {
        // The tail of the client's own log is written before the error entry, and it is empty when
        // that file cannot be read.
        logger.log(TAG, readClientLog())
        logger.logError(TAG, message, e)
    }

    fun initPrimary() {
        log("primaryInit")
        // The first client failure skips the remaining steps, so for example a code 43 from
        // verifyHandshake leaves the identifier and server settings unset.
        try {
            log("primaryInit initializeCommonResources")
            client.initializeCommonResources()
            log("primaryInit verifyHandshake")
            client.verifyHandshake()
            log("primaryInit setUniqueIdentifier")
            client.setUniqueIdentifier(appFilesPath)
            log("primaryInit setVCASCommunicationHandlerSettings")
            client.setVCASCommunicationHandlerSettings(bootAddress, appFilesPath, companyName)
        } catch (e: ViewRightWebClientException) {
            log("primaryInit catch e = " + e.localizedMessage)
            if (isRecoverable(e)) {
                // Code 43 switches to offline mode, code 1 is only logged, and code 15 is accepted
                // silently; in all three cases the method returns normally.
                when (e.code) {
                    43 -> {
                        log("primaryInit processed exception with code " + e.code)
                        mode = Mode.OFFLINE
                    }

                    1 -> {
                        log("primaryInit processed exception with code " + e.code)
                    }
                }
            } else {
                logErrorDetails("primaryInit unprocessed exception with code ${e.code}", e)
                throw e
            }
        }
    }

    fun getMode() = mode

    /**
     * Switches the client to [newMode] on the worker thread (after any queued prepare()), then calls onReady, or
     * onError with the client's exception, on the main thread. Nothing is done when the mode is already newMode.
     */
    fun setVmxMode(newMode: Mode, onReady: () -> Unit, onError: (ViewRightWebClientException) -> Unit) {
        executor.execute {
            runSafely(
                action = {
                    if (mode != newMode) {
                        log("setVmxMode $newMode")
                        client.setOfflineMode(newMode == Mode.OFFLINE)
                        when (newMode) {
                            Mode.ONLINE -> initOnline()
                            Mode.OFFLINE -> mode = Mode.OFFLINE
                            Mode.NONE -> resetState()
                        }
                    }
                },
                onSuccess = { mainHandler.post { onReady() } },
                onError = { e -> mainHandler.post { onError(e) } }
            )
        }
    }

    fun initOnline() {
        log("onlineInit")
        // An error left over from earlier setup is handled first. A recoverable code resets the
        // state and reruns initPrimary, which for code 43 sets OFFLINE again before the
        // provisioning checks below run. Any other code is logged and rethrown.
        client.getLastError()?.let { cause ->
            if (isRecoverable(cause)) {
                resetState()
                runSafely(
                    action = { initPrimary() },
                    onSuccess = null,
                    onError = {
                        logError("onlineInit unprocessed exception with code ${cause.code}", cause)
                        throw cause
                    }
                )
            } else {
                logErrorDetails("onlineInit unprocessed exception with code ${cause.code}", cause)
                throw cause
            }
        }
        val isDeviceProvided = client.isDeviceProvisioned(bootAddress, appFilesPath, companyName)
        log("onlineInit isDeviceProvided $isDeviceProvided")
        val isVCASConnected = client.isVCASConnected()
        log("onlineInit isVCASConnected $isVCASConnected")
        // Provisioning is attempted when either check is false; when both are true, the mode goes
        // straight to ONLINE.
        if (!isDeviceProvided || !isVCASConnected) {
            try {
                log("onlineInit connectAndProvisionDevice")
                client.connectAndProvisionDevice()
                log("onlineInit currentClientStatus " + client.getClientStatus())
                // The company name reported by the client replaces the one given to init for later
                // provisioning checks and setup.
                companyName = client.getClientStatus().companyName
                mode = Mode.ONLINE
            } catch (e: ViewRightWebClientException) {
                if (!isRecoverable(e)) {
                    logErrorDetails("onlineInit unprocessed exception with code ${e.code}", e)
                    throw e
                }
                // After a recoverable code the mode stays unchanged, so a code 15 during
                // provisioning leaves the previous mode in place instead of ONLINE.
                when (e.code) {
                    15 -> log("onlineInit processed exception with code " + e.code)
                }
            }
        } else {
            mode = Mode.ONLINE
        }
    }

    fun getMainHandler() = mainHandler

    private fun readClientLog(): String {
        try {
            return LogReader(appFilesPath + "/vrweb_client.log").readTail()
        } catch (e: IOException) {
            // An unreadable client log leaves the details empty
        }
        return ""
    }

    private fun resetState() {
        // The mode is set before the client reset, so it reads NONE even if reset throws.
        mode = Mode.NONE
        log("reset")
        client.reset()
    }

    fun resetClient() {
        // Runs on the caller's thread, not through the executor.
        resetState()
    }
}
