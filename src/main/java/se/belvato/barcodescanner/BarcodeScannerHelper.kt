/*
 * Turns camera frames and NFC text records into BarcodeScannerResult values, and supplies
 * camera-permission, preview-size and vibration helpers for the scanner screen. A frame goes
 * through analyze, which crops it to the viewport, and then through processBarcode. processBarcode
 * runs ML Kit barcode detection and hands the first barcode's text to processCodeString. NFC
 * payloads reach the same parser through readFromNfcPayload. processCodeString recognises the
 * instant-order and storefront prefixes and fills the matching result field. The object keeps no
 * state between calls, and each processBarcode call creates and closes its own ML Kit client.
 */
package se.belvato.barcodescanner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.util.Size
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import kotlin.coroutines.resume
import okhttp3.internal.and
import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.helpers.SystemUtils
import se.belvato.models.inputs.InstantOrderInput

/**
 * Both prefixes are matched ignoring case. The text after the storefront prefix is read as a
 * numeric category id, and the text after the instant-order prefix as JSON.
 */
private const val StorefrontTag = "Storefront:"
private const val InstantOrderTag = "PejInstantOrder:"

const val ARG_START_QR_SCANNER = "startQRScanner"
const val ARG_INSTANT_ORDER_DATA = "instantOrderDataKey"

object BarcodeScannerHelper {
    const val TAG = "SCANNERLOGS"
    /**
     * findResolution widens the preview from minScale of the display size toward maxScale until
     * its width reaches minCameraWidth.
     */
    private const val minCameraWidth = 320
    private const val minScale = 0.2
    private const val maxScale = 1.0

    const val REQ_SCAN_RESULT_CODE = 5124
    val REQUIRED_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * Runs on the Default dispatcher and returns null for a missing or empty bitmap, and also
     * whenever viewPort is null, since no crop is attempted then. Viewport edges replace the
     * defaults only when its width exceeds its left and its height exceeds its top. For example, a
     * 1000x800 frame with viewport (100, 200, 700, 500) has width 600 > 100 and height 300 > 200,
     * so the crop is x 100, y 200, 600x300. If that crop fails, the top half of the frame is
     * scanned instead.
     */
    suspend fun analyze(previewBitmap: Bitmap?, viewPort: Rect?): BarcodeScannerResult? {
        return withContext(Dispatchers.Default) {
            if (previewBitmap == null || previewBitmap.width == 0 || previewBitmap.height == 0)
                return@withContext null

            var x = 0
            var y = 0
            var cropWidth = previewBitmap.width
            var cropHeight = (previewBitmap.height * 0.5f).toInt()

            if (viewPort != null) {
                if (viewPort.width() > viewPort.left) {
                    x = viewPort.left
                    cropWidth = viewPort.width()
                }
                if (viewPort.height() > viewPort.top) {
                    y = viewPort.top
                    cropHeight = viewPort.height()
                }
                val croppedBitmap = createCropped(previewBitmap, y, x, cropWidth,cropHeight)
                if (croppedBitmap != null) {
                    return@withContext processBarcode(croppedBitmap)
                }else{
                    // Fall back to the top half of the image
                    val topHalfBitmap = createCropped(previewBitmap, 0, 0, previewBitmap.width, (previewBitmap.height * 0.5f).toInt())
                    if (topHalfBitmap != null) {
                        return@withContext processBarcode(topHalfBitmap)
                    }
                }
            }
            return@withContext null
        }
    }

    fun allPermissionsGranted(context: Context) = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Grows the scale in 0.01 steps from 0.2 and stops at 1.0 at the latest. For example, a
     * 1080x2340 display gives 216 px at 0.2 and reaches 324x702 at about 0.30, the first width of
     * at least 320.
     */
    fun findResolution(context: Context): Size {
        var size = SystemUtils.getDisplaySize(context)
        var width = (size.x * minScale).toInt()
        var height = (size.y * minScale).toInt()
        var tmpRatio = minScale
        while (width < minCameraWidth) {
            tmpRatio += 0.01
            if (tmpRatio >= maxScale) break
            width = (size.x * tmpRatio).toInt()
            height = (size.y * tmpRatio).toInt()
        }

        return Size(width, height)
    }

    /**
     * Suspends until ML Kit finishes with the unrotated bitmap. Only the first detected barcode
     * decides the result, because later resumes are skipped once the continuation is no longer
     * active. A first barcode without display text, or whose text fails to parse, yields null, as
     * do an empty result or a failed task.
     */
    suspend fun processBarcode(croppedBitmap: Bitmap): BarcodeScannerResult? = suspendCancellableCoroutine { cont ->
        val image = InputImage.fromBitmap(croppedBitmap, 0)

        val scanner = BarcodeScanning.getClient()
        scanner.process(image)
            .addOnCompleteListener { scanner.close() }
            .addOnSuccessListener { codes ->
                for (barcode in codes) {
                    val result = when {
                        barcode.displayValue != null -> try { processCodeString(barcode.displayValue!!) } catch (e: Exception) { null }
                        else -> null
                    }
                    if (cont.isActive){
                        cont.resume(result)
                    }
                }
                // No barcode found in the image
                if (cont.isActive){
                    cont.resume(null)
                }
            }
            .addOnFailureListener { e ->
                Log.d(
                    TAG,
                    "Analysis failed: ${e.message}"
                )
                if (cont.isActive){
                    cont.resume(null)
                }
            }
    }

    fun readFromNfcPayload(payload: ByteArray): BarcodeScannerResult{
        try {
            // Status byte: bit 7 selects the encoding, the low 6 bits hold the language code length
            val textEncoding = if (payload[0].and(128) == 0) "UTF-8" else "UTF-16"
            val languageCodeLength: Int = payload[0].and(0x3f)
            // The text starts after the status byte and the language code. For example, payload
            // 0x02 'e' 'n' 'H' 'i' is UTF-8 with a two-byte code, so the text is "Hi", read from
            // index 3.
            return processCodeString(String(
                payload, languageCodeLength + 1,
                payload.size - languageCodeLength - 1, charset = Charset.forName(textEncoding)
            ))
        }
        catch (e: Exception) {
            throw RuntimeException("Record Parsing Failure!!")
        }
    }

    private fun createCropped(
        bm: Bitmap,
        y: Int,
        x: Int,
        width: Int,
        height: Int
    ): Bitmap? {
        // Returns null instead of throwing when the requested region does not fit inside bm.
        return try {
            Bitmap.createBitmap(bm, x, y, width, height)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    private fun processCodeString(codeString: String): BarcodeScannerResult {
        return when {
            codeString.contains(InstantOrderTag, true) -> {
                val jsonStr = codeString.replace(InstantOrderTag, "", true)
                val instantOrder = ObjectMapper().readValue(jsonStr, InstantOrderInput::class.java)
                BarcodeScannerResult(codeString = jsonStr, instantOrder = instantOrder)
            }
            codeString.contains(StorefrontTag, true) -> {
                val categoryIdStr = codeString.replace(StorefrontTag, "", true)
                val categoryId = categoryIdStr.toLongOrNull()
                BarcodeScannerResult(codeString = categoryIdStr, categoryId = categoryId)
            }
            else -> BarcodeScannerResult(codeString = codeString)
        }
    }

    fun vibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
    }

    fun requestPermissionIntentDialog(
        activity: BaseMessageActivity?,
        optionSelectedListener: MessageOptionSelectedListener?
    ) {
        // Does nothing without an activity. The caller's listener is told the choice before the
        // settings screen opens or before the activity goes back.
        activity?.apply {
            val title = getString(R.string.permission_alert_camera_denied_title)
            val description = getString(R.string.permission_alert_camera_denied_description)
            this.displayConfirmMessage(title, description, R.string.permission_alert_button_open_settings, R.string.cancel, object:
                MessageOptionSelectedListener {
                override fun onOptionSelected(option: Int) {
                    if (option == MessageOption.OPTION_OK) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        optionSelectedListener?.onOptionSelected(option)
                        activity.startActivity(intent)
                    } else {
                        optionSelectedListener?.onOptionSelected(option)
                        activity.onBackPressed()
                    }
                }
            }
            )
        }
    }
}
