/*
 * Lets a rider type or scan a consignment reference, request its label from the backend, save the
 * returned PDF to external storage and post a notification that opens it. The reference field is
 * the hub. Typing or a successful barcode scan fills it, which pauses the scanner through the
 * TextWatcher and swaps the action buttons. The print button then sends the value through
 * RetrofitNetworkCalls under the tag LABEL_STREAM_DOWNLOAD. The result arrives later as an
 * EventBus event, so the fragment must stay registered between onCreateView and onDestroyView for
 * the download and notification steps to run. Whether the camera has been started is not kept in a
 * field but read from the visibility of the tap-anywhere hint.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.textfield.TextInputEditText
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelStreamBody
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
Screen to generate and print the label
 */
class PrintLabelFragment : RiderFragment() {
    private var scanning = false

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.camera_preview_overlay)
    lateinit var cameraPreviewOverlay: PreviewView

    @BindView(R.id.iv_toggle_scanner)
    lateinit var ivToggleScanner: ImageView

    @BindView(R.id.iv_toolbar_back)
    lateinit var ivToolbarBack: LinearLayout

    @BindView(R.id.iv_flash)
    lateinit var flashImage: ImageView

    @BindView(R.id.tv_toolbar_label)
    lateinit var tvToolbarTitle: TextView

    @BindView(R.id.tv_firebase_scan_click_anywhere)
    lateinit var tvFirebaseScanClickAnywhere: TextView

    @BindView(R.id.bt_scan_and_print_label)
    lateinit var btScanAndPrintLabel: Button

    @BindView(R.id.bt_print_label_done)
    lateinit var btPrintLabelDone: Button

    @BindView(R.id.et_print_label_ref_no)
    lateinit var etPrintLabelRefNo: TextInputEditText

    companion object {
        fun newInstance() = PrintLabelFragment()
    }

    /**
     * Flipped by each tap on the flash icon and mirrored into the icon's activated state; it
     * survives configuration changes because the instance is retained.
     */
    private var torchOn = false

    private lateinit var unbinder: Unbinder
    private val numberToAlphaMap = HashMap<String, String>()

    /**
     * Request Code for the camera permission
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 102
    /**
     * A fixed ID, so each new download notification replaces the previous one instead of stacking.
     */
    private val Notification_ID: Int = 99
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this object, and so fields such as torchOn, across configuration changes while
        // only the view is torn down and rebuilt; that is why the EventBus registration below is
        // guarded and paired with onDestroyView.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_print_label, container, false)
        // Binds the @BindView fields to this view; the Unbinder is released in onDestroyView,
        // after which the bound views must not be touched.
        unbinder = ButterKnife.bind(this, view)
        // EventBus throws if the same subscriber registers twice, and with a retained instance
        // onCreateView can run again on the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            //To Safely register the class on Eventbus
            EventBus.getDefault().register(this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Must run before any download notification is posted, since on API 26+ a notification on
        // an unregistered channel is not shown.
        createNotificationChannel()
        //if the scanner is not open and on click of anywhere in blank space, open the camera
        tvFirebaseScanClickAnywhere.setOnClickListener {
            // Hides the print button and enables Done before the camera opens; the field is
            // cleared only when no scan session has started, so an earlier result is otherwise
            // kept.
            toggleButtons(false)
            if (!isCameraClicked())
                etPrintLabelRefNo.setText("")
            // Starts the camera at once if CAMERA is granted, otherwise the start waits for
            // onRequestPermissionsResult.
            checkForCameraPermission()
        }

        ivToggleScanner.setOnClickListener {
            toggleButtons(false)
            // Once the camera has started this icon only toggles pause and resume; the first tap
            // starts it and clears any typed reference, and the empty text does not enter the
            // watcher's branch.
            if (isCameraClicked())
                pauseCamera()
            else {
                startCamera()
                RiderUtils.hideSoftKeyboard(getRiderActivity(), etPrintLabelRefNo)
                etPrintLabelRefNo.setText("")
            }
        }

        etPrintLabelRefNo.setOnClickListener {
            // Tapping into the field while the camera runs toggles it, so a running scanner pauses
            // for typing and a second tap resumes it.
            if (isCameraClicked())
                pauseCamera()
        }

        etPrintLabelRefNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, typed or set by a scan, pauses the scanner with pause rather
                // than a toggle, so it stays paused, and shows the print button; clearing the
                // field leaves the buttons as they are.
                if (s.toString().isNotEmpty()) {
                    if (isCameraClicked())
                        ScannerModule.pause()
                    toggleButtons(true)
                }
            }
        })

        btScanAndPrintLabel.setOnClickListener {
            val inputAwb = etPrintLabelRefNo.text.toString()
            // An empty field is ignored, which also keeps substring(0, 1) below in range.
            if (inputAwb.isEmpty())
                return@setOnClickListener
            // Upper-cases only the first character: "d1234" becomes "D1234", and a lone "x"
            // becomes "X" because substring(1, 1) is empty.
            val newStr: String =
                inputAwb.substring(0, 1).uppercase(Locale.getDefault()) + inputAwb.substring(
                    1,
                    inputAwb.length
                )
            val consignmentLabelStreamBody =
                ConsignmentLabelStreamBody(true, arrayListOf(newStr))
            // The loader stays up until onRetrofitSuccess or onRetrofitError removes it for this
            // tag.
            RiderUtils.showLoader(getRiderActivity())
            // The outcome comes back as an EventBus event carrying the tag LABEL_STREAM_DOWNLOAD,
            // which is how the two subscribers below pick it out.
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(),
                RiderApplication.riderService
                    .getConsignmentLabelStream(
                        HeaderGenerator.createHeaderMap(getRiderActivity()),
                        consignmentLabelStreamBody
                    ),
                "LABEL_STREAM_DOWNLOAD", null, null)
        }

        btPrintLabelDone.setOnClickListener {
            // Releases the scanner before leaving; onDestroy releases it again when the fragment
            // itself is destroyed.
            stopCamera()
            onBackPressed()
        }
    }

    private fun startCamera() {
        // Hiding this hint also flips isCameraClicked() to true.
        tvFirebaseScanClickAnywhere.toggleVisibleGone(false)
        setupCamera()
    }

    private fun setupCamera() {
        // Binds the preview to the view lifecycle owner; scanner errors are printed and reported
        // as non-fatal rather than shown to the user.
        ScannerModule.startCameraSetup(
            viewLifecycleOwner,
            requireActivity(),
            cameraPreviewOverlay,
            delayTimer = 2000L,
            errorCallback = {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            })

        // Set again on every setupCamera call, replacing the previous listener; torchOn keeps its
        // value, so the icon state carries over between camera starts.
        flashImage.setOnClickListener {
            torchOn = !torchOn
            flashImage.isActivated = torchOn
            ScannerModule.toggleTorch(torchOn)
        }

        ScannerModule.setQrResultListener {
            when (it) {
                is ScanResult.Success -> {
                    // Derives the reference from the raw 1D barcode text before it is placed in
                    // the field.
                    val awbNumber = RiderUtils.getAwbFrom1DBarcode(it.result)
                    // Setting the text fires the TextWatcher as well, which pauses the camera if
                    // isCameraClicked() is true.
                    etPrintLabelRefNo.setText(awbNumber)
                    toggleButtons(true)
                    return@setQrResultListener
                }

                is ScanResult.Failure -> {
                    // A failed read only shows its reason; nothing here pauses the scanner or
                    // changes the buttons.
                    showToast("${it.reason}")
                    return@setQrResultListener
                }

                is ScanResult.Processing -> {
                    // Intermediate results are ignored.
                    return@setQrResultListener
                }
            }
        }
    }

    private fun stopCamera() {
        // Called from the Done button and from onDestroy; pauseCamera never releases resources.
        ScannerModule.releaseResources()
    }

    override fun onDestroy() {
        stopCamera()
        super.onDestroy()
    }

    private fun pauseCamera() {
        // Despite its name this toggles: a paused scanner is resumed and a running one paused.
        if (ScannerModule.isStatePaused) ScannerModule.resume() else ScannerModule.pause()
    }

    private fun toggleButtons(status: Boolean) {
        // true means a reference is ready, so the print button is shown and Done disabled and
        // greyed; false reverses both, for scanning or after a finished print.
        if (status) {
            btScanAndPrintLabel.visibility = View.VISIBLE
            btPrintLabelDone.isEnabled = false
            btPrintLabelDone.setBackgroundColor(resources.getColor(R.color.pickup_gray))
        } else {
            btScanAndPrintLabel.visibility = View.GONE
            btPrintLabelDone.isEnabled = true
            btPrintLabelDone.setBackgroundColor(resources.getColor(R.color.secondaryColor))
        }
    }

    private fun checkForCameraPermission() {
        try {
            val cameraPermission = Manifest.permission.CAMERA

            if (ContextCompat.checkSelfPermission(getRiderActivity(),
                    cameraPermission) != PackageManager.PERMISSION_GRANTED
            ) {
                // Requested through the fragment so the result is routed to this fragment's
                // onRequestPermissionsResult under REQUEST_CODE_ASK_PERMISSIONS.
                this.requestPermissions(arrayOf(cameraPermission),
                    REQUEST_CODE_ASK_PERMISSIONS)

            } else {
                startCamera()
            }
        } catch (e: Exception) {
            // A failure in the check is reported as non-fatal and leaves the camera off.
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                try {
                    /*
                    * If permission is cancelled the result array is empty
                    * */
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //perform the operation to be done once the permission is granted.
                        startCamera()
                    } else {
                        // A denied or cancelled request leaves the camera off until the user taps again.
                        showToast("Camera permission is required to scan")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                    // An exception while handling the result starts a fresh permission check,
                    // which either asks again or starts the camera.
                    checkForCameraPermission()
                }
                return
            }
            else -> {
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Helper function to setup the toolbar.
     */
    private fun setupToolbar() {
        tvToolbarTitle.text = getString(R.string.print_label)
        ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Called when the hardware back button is pressed or the back button of the toolbar is pressed.
     * @return Title of the fragment.
     */
    override fun onBackPressed(): String {
        // Removes this fragment and hides the host's fragment container; the cast requires the
        // host to be MainLandingActivity.
        removeSelf(getRiderActivity(), this)
        (getRiderActivity() as MainLandingActivity).toggleFragmentContainerOff()
        return getString(R.string.print_label)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds the views first, then stops receiving events, since both event handlers touch
        // bound views.
        unbinder.unbind()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        // Events for other calls are ignored. The inner when matches only the exact tag, so a tag
        // that differs only in letter case passes this check but runs nothing.
        if (retrofitSuccessEvent.tag.equals("LABEL_STREAM_DOWNLOAD", ignoreCase = true)) {
            when (retrofitSuccessEvent.tag) {
                "LABEL_STREAM_DOWNLOAD" -> {
                    RiderUtils.removeLoader(getRiderActivity())
                    // Must run before the field is cleared below, because the file name is read
                    // from the field's current text: a typed "d1234" is requested as "D1234" but
                    // saved as Label_d1234.pdf.
                    val downloadedPdfFile: File? = convertAndDownloadPdf(
                        retrofitSuccessEvent.response.body() as ResponseBody
                    )
                    // No notification is posted when saving failed and null came back, but the UI
                    // is reset either way.
                    downloadedPdfFile?.let {
                        showDownloadNotification(downloadedPdfFile)
                    }
                    toggleButtons(false)
                    etPrintLabelRefNo.setText("")
                    RiderUtils.hideSoftKeyboard(getRiderActivity(), etPrintLabelRefNo)
                }
            }
        }
    }

    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        if (retrofitErrorEvent.tag.equals("LABEL_STREAM_DOWNLOAD", ignoreCase = true)) {
            when (retrofitErrorEvent.tag) {
                "LABEL_STREAM_DOWNLOAD" -> {
                    // Shows the API error message; the field keeps its text so the user can try
                    // again.
                    RiderUtils.removeLoader(getRiderActivity())
                    showToast(retrofitErrorEvent.apiError.message)
                }
            }
        }
    }

    /**
     * Function to convert the response body from api to pdf format and save it to external storage
     * @param body: response of api in responsebody format
     */
    @Throws(IOException::class)
    private fun convertAndDownloadPdf(body: ResponseBody): File? {
        val downloadedPdfFile: File?
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // Saved under the external storage directory that RiderUtils provides; an existing
            // file of the same name is overwritten, since FileOutputStream truncates it.
            downloadedPdfFile = File(RiderUtils.getExternalStorageObject(),
                "Label_" + etPrintLabelRefNo.text + ".pdf")
            // Copies in 4096-byte chunks until read returns -1, writing only the bytes actually
            // read on each pass.
            val fileReader = ByteArray(4096)
            inputStream = body.byteStream()
            outputStream = FileOutputStream(downloadedPdfFile)
            while (true) {
                val read: Int = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
            }
            showToast(downloadedPdfFile.name + " Downloaded Successfully")
            outputStream.flush()
            return downloadedPdfFile
        } catch (e: Exception) {
            // Any failure, including opening or writing the file, is reported and ends in a null
            // return.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            e.printStackTrace()
        } finally {
            // Both streams are closed whether or not the copy succeeded; a close that throws
            // escapes as the declared IOException.
            inputStream?.close()
            outputStream?.close()


        }
        return null
    }

    private fun showDownloadNotification(downloadedPdfFile: File) {
        val intent: Intent = getImplicitIntent(downloadedPdfFile)
        // Uses request code 0 with no update flag; FLAG_IMMUTABLE is set from API 23, and newer
        // API levels require a mutability flag.
        val pendingIntent0fDownloadEnd: PendingIntent =
            PendingIntent.getActivity(getRiderActivity(), 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        // The channel ID comes from the same string resource that createNotificationChannel
        // registers, which the notification needs in order to show on API 26+.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(getRiderActivity(),
                requireActivity().getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(downloadedPdfFile.name)
                .setContentText("Download Complete")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent0fDownloadEnd)
                .setAutoCancel(true)
        with(NotificationManagerCompat.from(getRiderActivity())) {
            notify(Notification_ID, builder.build())
        }
    }

    private fun getImplicitIntent(file: File): Intent {
        // Builds a content URI for the file; FileProvider throws if no provider with this
        // authority covers the file's location.
        val providerUri = FileProvider.getUriForFile(
            (getRiderActivity()),
            "unique_authority",
            file)
        val intentOfPdf = Intent(Intent.ACTION_VIEW)
        intentOfPdf.setDataAndType(providerUri, "application/pdf")
        // The read grant lets whichever viewer is chosen open the content URI.
        intentOfPdf.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intentOfPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (providerUri != null)
            intentOfPdf.putExtra(Intent.EXTRA_STREAM, providerUri)
        // Wraps the view intent in a chooser, so the user picks the PDF app each time.
        return Intent.createChooser(intentOfPdf, "Open File With ")
    }

    private fun createNotificationChannel() { // Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same ID string the notification builder uses; creating a channel whose ID already
            // exists adds no duplicate, so this can run on every onViewCreated.
            val name = getRiderActivity().getString(R.string.notification_channel_id)
            val channelName = getString(R.string.notification_channel_name)
            val descriptionText = getString(R.string.notification_channel_for_attendance)
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(name, channelName, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getRiderActivity().getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Only startCamera hides the hint and nothing here shows it again, so once the camera starts
     * this stays true until the view is rebuilt.
     */
    private fun isCameraClicked(): Boolean {
        // True once startCamera has hidden the tap-anywhere hint.
        return tvFirebaseScanClickAnywhere.visibility == View.GONE
    }
}
