/*
 * Reads an instant order either from the camera preview or from an NFC tag, and returns its code
 * string to the calling activity once the user's authentication is ready. On the camera path,
 * startCamera binds a preview and starts a Timer that calls analyze every scanFrequency
 * milliseconds. analyze hands the preview bitmap and viewport to BarcodeScannerHelper and accepts
 * a result only if its shop has currencies. On the NFC path, the action button enables foreground
 * dispatch, and tags arrive through onNewIntent. Both paths share the isResultSet guard, stop the
 * timer and call checkout, which ends in setResult and finish; onDismissed clears the guard and
 * restarts scanning.
 */
package se.belvato.barcodescanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.ScanInstantOrderActivityBinding
import se.belvato.common.BaseInputActivity
import se.belvato.common.InputDismissedListener
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.models.Shop
import se.belvato.services.PejShopService
import se.belvato.services.core.ApiError
import se.belvato.user.InputActivityViewModel
import se.belvato.user.UserFlowHelper

class ScanInstantOrderActivity : BaseInputActivity(), InputDismissedListener {

    // Nullable because view binding is not available after onDestroy is called.
    private var _binding: ScanInstantOrderActivityBinding? = null
    /**
     * Throws once onDestroy has cleared _binding, which is why analyze checks _binding before
     * using it.
     */
    private val binding get() = _binding!!
    /**
     * Set only when the user picks OK in the permission dialog; onResume then rechecks permissions
     * once and clears it.
     */
    private var isGoneToSettings: Boolean = false
    /**
     * Shared by the camera and NFC paths: once true, further valid results are ignored until
     * onDismissed resets it, so checkout starts at most once per scan.
     */
    private var isResultSet: Boolean = false
    /**
     * Null on devices without NFC; initNfcAdapter hides the action button then, and the safe calls
     * make enabling and disabling dispatch do nothing.
     */
    private var nfcAdapter: NfcAdapter? = null
    private var timer: Timer? = null
    /**
     * Period in milliseconds, so analyze is attempted up to ten times per second.
     */
    private val scanFrequency: Long = 100

    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService

    private val actionButtonListener = View.OnClickListener {
        // Attempt to enable nfc. If this fails, show a message informing the
        // user that the nfc read operation failed.
        if (enableNfcForegroundDispatch()) {
            binding.isNfcScanning = true
        } else {
            displayOkMessage(
                getString(R.string.error_generic_title),
                getString(R.string.instant_order_nfc_failed),
                true,
            )
        }
    }
    /**
     * Stops only the NFC read; the camera timer keeps running.
     */
    private val cancelButtonListener = View.OnClickListener {
        disableNfcForegroundDispatch()
        binding.isNfcScanning = false
    }

    companion object {
        /**
         * onRequestPermissionsResult ignores results carrying any other request code.
         */
        const val REQUEST_CODE_PERMISSIONS = 10
    }

    /**
     * Members below that read binding depend on this having assigned _binding; it also hands the
     * auth input and message views to the base class and registers this activity as the dismiss
     * listener.
     */
    override fun createBindingAndModel(): InputActivityViewModel {
        _binding = DataBindingUtil.setContentView(
            this,
            R.layout.scan_instant_order_activity
        )
        binding.model = InputActivityViewModel()
        authInput = binding.authInput
        messageBinding = binding.messageBinding
        val model = binding.model!!
        inputDismissedListener = this
        return model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request permissions on every screen rotation. The system will know if the user has
        // given permissions already, and will not show a dialog if that is the case.
        if (BarcodeScannerHelper.allPermissionsGranted(this)) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this,
                BarcodeScannerHelper.REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }

        cameraExecutor = Executors.newSingleThreadExecutor()

        initNfcAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before _binding is nulled; tasks already launched rely on
        // analyze's null checks.
        cameraExecutor.shutdown()
        timer?.cancel()
        timer?.purge()
        _binding = null
        inputDismissedListener = null
    }

    override fun onDismissed() {
        // Re-arms scanning after a message is dismissed, for example after a failed auth check, by
        // clearing the guard and starting a fresh timer.
        isResultSet = false
        startTimer()
    }

    override fun onResume() {
        super.onResume()
        // Runs only when returning from the settings screen, so permissions are not re-requested
        // on every resume.
        if (isGoneToSettings) {
            if (BarcodeScannerHelper.allPermissionsGranted(this)) {
                startCamera()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    BarcodeScannerHelper.REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS
                )
            }
            isGoneToSettings = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (BarcodeScannerHelper.allPermissionsGranted(this)) {
                startCamera()
            } else {
                // The scanner view is hidden while the dialog is shown and made visible again
                // whichever option is chosen.
                binding.scannerView.visibility = View.INVISIBLE
                BarcodeScannerHelper.requestPermissionIntentDialog(this, object : MessageOptionSelectedListener {
                    override fun onOptionSelected(option: Int) {
                        if (option == MessageOption.OPTION_OK) {
                            isGoneToSettings = true
                            binding.scannerView.visibility = View.VISIBLE
                        } else {
                            binding.scannerView.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    /**
     * Only works for NFC tags with NDEF message.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val tag: Tag? = intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            // Ndef.get returns null for tags without NDEF support, so reading cachedNdefMessage
            // throws; the catch below turns that into the read-failed message.
            val ndefMessage = Ndef.get(tag).cachedNdefMessage
            // Only the first record is read; a message with no records leaves the result null and
            // nothing happens.
            val firstRecord = ndefMessage.records.firstOrNull()
            val payload = firstRecord?.payload
            val result = payload?.let { BarcodeScannerHelper.readFromNfcPayload(it) }
            // Unlike the camera path, this one does not check shopId, placeIds or shop currencies
            // before checkout.
            if (result?.instantOrder != null && !isResultSet) {
                // Prevent calling checkout more than once when this method is
                // called with valid tag in a short period of time.
                BarcodeScannerHelper.vibrate(this)
                isResultSet = true
                timer?.cancel()
                timer?.purge()
                binding.isNfcScanning = false
                checkout(result.codeString)
            }
        } catch (e: Exception) {
            binding.isNfcScanning = false
            displayOkMessage(
                getString(R.string.error_generic_title),
                getString(R.string.instant_order_nfc_read_tag_failed),
                false,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only be active while the activity is resumed, so it is turned
        // off here.
        disableNfcForegroundDispatch()
    }

    /**
     * Called from the Timer's background thread; the work that reads the preview bitmap is moved
     * onto the main dispatcher.
     */
    private fun analyze() {
        if (_binding == null) return
        if (binding.cameraPreview.width <= 0) {
            // Skip until the preview has been laid out.
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Rechecked because the activity may be destroyed between scheduling and running the
            // coroutine.
            if (_binding == null) return@launch

            val result: BarcodeScannerResult? = BarcodeScannerHelper.analyze(
                binding.cameraPreview.bitmap,
                binding.scannerView.getViewPort()
            )

            // A null shopId counts as 0 and is rejected, so scanning continues; for example,
            // shopId 42 with one place id passes, while an empty placeIds does not.
            if (
                result?.instantOrder != null &&
                (result.instantOrder.shopId ?: 0L) > 0L &&
                result.instantOrder.placeIds.isNotEmpty() &&
                !isResultSet
            ) {
                BarcodeScannerHelper.vibrate(this@ScanInstantOrderActivity)
                // The guard is set and the timer stopped before the asynchronous shop lookup, so
                // frames analyzed meanwhile cannot start a second lookup.
                isResultSet = true
                timer?.cancel()
                timer?.purge()
                // take(1) uses only the first shop emitted; checkout follows only when that shop
                // lists at least one currency.
                PejShopService.shop(result.instantOrder.shopId!!)
                    .take(1).subscribe { shop: Shop ->
                        if (
                            shop.currencies != null &&
                            shop.currencies!!.isNotEmpty()
                        ) {
                            checkout(result.codeString)
                        }
                    }
            }
        }
    }

    /**
     * Waits for the auth promise; on success the code string becomes the activity result. On an
     * ApiError failure, it shows that error's message, or the network error text when the message
     * is null; other Throwables show nothing.
     */
    private fun checkout(json: String) {
        val promise = UserFlowHelper.checkAuthReady(this)
        promise.then(
            DoneCallback<Void> {
                setResult(json)
            },
            FailCallback<Throwable> {
                if (it is ApiError) {
                    displayOkMessage(
                        "",
                        if (it.message == null) {
                            getString(R.string.error_network)
                        } else {
                            it.message!!
                        }, true
                    )
                }
            }
        )
    }

    private fun disableNfcForegroundDispatch() {
        try {
            // The safe call skips devices without NFC, and an IllegalStateException is logged
            // instead of propagated.
            nfcAdapter?.disableForegroundDispatch(this)
        } catch (e: IllegalStateException) {
            Log.e("SCANNERLOGS", "Error disabling NFC foreground dispatch", e)
        }
    }

    private fun enableNfcForegroundDispatch(): Boolean {
        try {
            // SINGLE_TOP makes the tag intent reach this instance through onNewIntent instead of
            // starting a new activity.
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Android 12 and later reject a PendingIntent without a mutability flag, and the
            // system must fill in the tag extras, so it has to be mutable there.
            // FLAG_IMMUTABLE exists only from API 23, so older versions pass 0.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
            // Null filters and tech lists route every discovered tag to this activity.
            nfcAdapter?.enableForegroundDispatch(this, pendingIntent, null, null)
        } catch (e: IllegalStateException) {
            Log.e("SCANNERLOGS", "Error enabling NFC foreground dispatch", e)
            return false
        }
        // Also returns true when nfcAdapter is null, though the button is hidden in that case.
        return true
    }

    private fun initNfcAdapter() {
        nfcAdapter = (getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
        if (nfcAdapter != null) {
            binding.actionButtonListener = actionButtonListener
            binding.cancelButtonListener = cancelButtonListener
        } else {
            // Hide action button if NFC tag reading is not supported
            binding.actionButton.visibility = View.GONE
        }
    }

    private fun setResult(result: String?) {
        binding.isBusy = true
        val intent = Intent()
        // The caller reads the code string under this extra key.
        intent.putExtra("instantOrderDataKey", result)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    private fun startCamera() {
        val context = this
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main executor once the camera provider is ready.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder()
                .setTargetResolution(BarcodeScannerHelper.findResolution(context))
                .build()
                .also {
                    // The preview view receives the frames, and analyze later reads its bitmap.
                    it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
                }

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    context,
                    cameraSelector,
                    preview
                )
            } catch (exc: Exception) {
                // A binding failure is only logged.
                Log.d("SCANNERLOGS", "Binding failed: ${exc.message}")
            }
        }, ContextCompat.getMainExecutor(context))
        // The timer starts without waiting for the provider; analyze skips runs until the preview
        // has a width.
        startTimer()
    }

    private fun startTimer() {
        // Each call assigns a new Timer to the field; a delay of 0 runs analyze at once, then at a
        // fixed rate every scanFrequency milliseconds.
        timer = Timer()
        timer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    analyze()
                }
            },
            0,
            scanFrequency
        )
    }
}
