/*
 * Uploads rider work queued in the database to the backend from a background Android service that
 * stops itself when done. Each pass runs on a new worker thread: transaction rows go by
 * transactionType to sync methods that post them with blocking Retrofit calls, delete the rows the
 * server settles and queue proof images as POD rows; POD files and ready event files are then
 * uploaded to signed URLs. Leftover rows start up to four more passes, and start requests or sync
 * events received meanwhile get one more. Most responses also pass a shared check for duty-status
 * headers and force-update, wrong-time and unauthorized errors.
 */
package com.garlafen.dtdc.riderapp.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.data_manager.PickupManager
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent
import com.garlafen.dtdc.riderapp.events.ConsignmentTransactionSyncComplete
import com.garlafen.dtdc.riderapp.events.DirectBookingSyncedEvent
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent
import com.garlafen.dtdc.riderapp.events.LogoutEvent
import com.garlafen.dtdc.riderapp.events.PickupTaskTransactionSyncComplete
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.SyncDirectBookingImage
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated
import com.garlafen.dtdc.riderapp.models.AddKMResponse
import com.garlafen.dtdc.riderapp.models.AppUpdate
import com.garlafen.dtdc.riderapp.models.BookingTask
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.CachedLocation
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.models.EventFileGetURLModel
import com.garlafen.dtdc.riderapp.models.EventFileModel
import com.garlafen.dtdc.riderapp.models.EventFileObject
import com.garlafen.dtdc.riderapp.models.ImageURL
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteRequest
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteResponse
import com.garlafen.dtdc.riderapp.models.PODTransaction
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PickupTaskConsignmentModel
import com.garlafen.dtdc.riderapp.models.PickupTaskModel
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostData
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostModel
import com.garlafen.dtdc.riderapp.models.PreparePRSPostModel
import com.garlafen.dtdc.riderapp.models.Transaction
import com.garlafen.dtdc.riderapp.models.UpdateAdHocPickupStatusPostResponseModel
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostResponseModel
import com.garlafen.dtdc.riderapp.models.admapimodels.ADMUniversalPostModel
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.ConsignmentResponse
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.CpdpDirectBookingResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.NetworkReceiver
import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils
import com.garlafen.dtdc.riderapp.utils.AttemptProofMappingHelper
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.getIntValueOrDefault
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.ServiceConnectionObject
import com.garlafen.dtdc.riderapp.utils.ServiceConnectionState
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility

import java.io.File
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Response

/**
 * A started service with no binding; the public companion flag isAlive tells whether a sync chain
 * is running.
 */
class UploadDataService : Service() {
    /**
     * Caps extra passes in syncAgainIfNeededOrNumberOfRetries. The check is numberOfRetries <=
     * maxRetries and the counter starts at 0, so a chain that keeps finding rows retries at counts
     * 0, 1, 2 and 3, giving five passes in all. The counter is only ever increased in this class,
     * so the cap covers the whole life of this service instance.
     */
    private val maxRetries: Int = 3
    /**
     * Only an exact 200 from an upload counts as success; any other code, including other 2xx
     * codes, keeps the POD row or event file for a later pass.
     */
    private val successCode = 200;
    /**
     * A 403 is acted on only together with the parsed error reason: REQUEST_FORBIDDEN drops the
     * queued row, FORCE_UPDATE and WRONG_TIME raise prompts in
     * retrofitSuccessDuplicateFunctionality, and for POD uploads it can trigger the
     * delete-on-error report.
     */
    private val forbiddenErrorCode = 403;

    /**
     * A 401 clears all pending transactions and event files through handleUnAuthorizedResponse;
     * the shared response check also forces a logout and stops background services.
     */
    private val unAuthorizedCode = 401;
    private var intent: Intent? = null

    /**
     * Worker of the current pass. Each call to initializeSyncing replaces it, including calls made
     * from inside the running worker, so requestSync always checks the newest thread of the chain.
     */
    private var thread: Thread? = null
    /**
     * Counts extra passes started because rows were still pending; it is compared with maxRetries
     * at the end of each pass.
     */
    private var numberOfRetries: Int = 0
    /**
     * service_key of the most recent start request, read by sendBroadcast at the end of the chain
     * to pick the return_key.
     */
    private var key: String? = null
    /**
     * Set by requestSync when a request arrives while a chain is running, and read and cleared
     * under the same lock at the chain's end, so a request is either seen by the ending chain or
     * starts a new chain itself.
     */
    private var restartRequested = false

    /**
     * Maps a transaction row's transactionType to the method that posts it. initializeMap fills it
     * at the start of each pass; refilling only rewrites the same entries. A type with no entry is
     * skipped and its row stays in the database.
     */
    private val mapOfTransactionMethods = HashMap<String, (Transaction, DBHelper) -> Unit>()

    /**
     * Created on the worker thread at the start of each pass, or lazily by eventLog if an upload
     * error is logged first.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    private val TAG: String = "UploadDataService"

    /**
     * Returns null, so clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Registers with EventBus so SyncDirectBookingImage events reach onSyncDirectBookingimage,
     * marks the chain as alive and starts the first pass before onStartCommand is called.
     */
    override fun onCreate() {
        super.onCreate()

        //RegisterService in Default Event Bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        try {
            if (intent != null) {
                key = intent!!.getStringExtra("service_key")
            }
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
            isAlive = true

            initializeSyncing()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts one pass on a new thread: startSyncing drains the queues, then
     * syncAgainIfNeededOrNumberOfRetries decides whether another thread follows. If an exception
     * escapes, the chain-ending step is skipped and isAlive stays true, but requestSync also
     * checks that the thread is alive, so the next request starts a fresh pass.
     */
    private fun initializeSyncing() {
        thread = Thread {
            try {
                Log.e("hello", "Upload Data Service onCreate")
                // Fetched here with the application context so eventLog finds the instance already
                // set when uploads fail during this pass.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                startSyncing()
                syncAgainIfNeededOrNumberOfRetries()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
            }
        }
        thread!!.start()
    }

    /**
     * Runs at the end of each pass on the worker thread. It recounts the three queues with a fresh
     * DBHelper; if any still has rows and retries remain, it starts a new worker and returns, and
     * the current thread just ends. Otherwise it checks under the service lock for a request that
     * arrived during the chain before ending it with completion events, a broadcast and stopSelf.
     */
    private fun syncAgainIfNeededOrNumberOfRetries() {
        val db = DBHelper(this)
        val transactions = db.getAllTransactions(null)
        // Uses the same filters as startSyncing: all transactions, all POD rows, and only event
        // files whose ready_for_upload is '1'. A row that never settles, such as one of an
        // unmapped type or one the server keeps asking to retry, keeps this true until the retry
        // cap is reached.
        if ((transactions?.size ?: 0) != 0 || (db.getAllPodTransactions(null)?.size ?: 0) != 0 ||
            (db.getAllEventFileObjects("where ready_for_upload =  '1'")?.size ?: 0) != 0) {

            if (numberOfRetries <= maxRetries) {
                // Example: rows left after the first pass with numberOfRetries 0 gives 1 and a
                // second pass; once the counter reaches 4 the check fails and the chain ends even
                // if rows remain.
                numberOfRetries++
                initializeSyncing();
                return
            }
        }


        // Same lock as requestSync, so checking restartRequested and clearing isAlive happen as
        // one step against any new request.
        synchronized(this) {
            // A start request or sync event that came in during the chain gets one more pass.
            if (restartRequested) {
                // The flag is cleared before the new pass starts, so several requests during one
                // chain add only one extra pass.
                restartRequested = false
                initializeSyncing()
                return
            }
            // Once false, a request arriving now starts a fresh chain in requestSync instead of
            // setting restartRequested, even though this thread is still finishing.
            isAlive = false
        }
        // These events are also posted mid-pass by startSyncing; here they mark the end of the
        // whole chain, after the last POD and event-file uploads.
        sendConsigmentsSyncCompleteEvent()
        sendPickupTasksSyncCompleteEvent()
        sendBroadcast()
        // stopSelf ends the started service; onDestroy then unregisters from EventBus and clears
        // isAlive.
        this.stopSelf()
    }

    /**
     * Unregisters from EventBus so onSyncDirectBookingimage stops receiving events and clears
     * isAlive; exceptions are reported and swallowed so super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            Log.e("hello", "Upload data service onDestroy")
            EventBus.getDefault().unregister(this)
            isAlive = false
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.intent = intent
        this.key = intent?.getStringExtra("service_key")

        // A start request that arrives while a pass is running refreshes service_key for the final
        // broadcast and asks for one more pass once the chain ends, without a second worker.
        // onCreate has already started a thread, so the first onStartCommand normally finds it
        // alive.
        requestSync()
        // START_STICKY asks Android to recreate the service after it is killed; such a restart can
        // deliver a null intent, which leaves key null and the final broadcast without return_key.
        return START_STICKY
    }

    /**
     * EventBus calls this on the posting thread by default, so requestSync may run on any thread;
     * its lock orders the call against the chain-ending check.
     */
    @Subscribe
    fun onSyncDirectBookingimage(event: SyncDirectBookingImage) {
        // Starts a pass when no chain is running, or asks for one more pass after it.
        requestSync()
    }

    /**
     * Decides between joining the running chain and starting a new one. A chain counts as running
     * only if the newest worker thread is alive and isAlive is still true; after the chain has
     * cleared isAlive, or after a worker died from an exception, a new pass starts at once with
     * isAlive set again.
     */
    private fun requestSync() {
        synchronized(this) {
            if (thread?.isAlive == true && isAlive) {
                restartRequested = true
            } else {
                isAlive = true
                initializeSyncing()
            }
        }
    }

    /**
     * Sends the end-of-chain broadcast with action toActivity through LocalBroadcastManager, so
     * only receivers inside this app get it. return_key is added only for main_landing_refresh and
     * main_landing_logout; any other or a null key gives a broadcast with no extra.
     */
    private fun sendBroadcast() {
        val sendIntent = Intent()

        if (this.key != null) {
            if (this.key.equals("main_landing_refresh")) {
                sendIntent.putExtra("return_key", "main_landing_refresh")
            } else if (this.key.equals("main_landing_logout")) {
                sendIntent.putExtra("return_key", "main_landing_logout")
            }
        }

        sendIntent.action = ACTION_STRING_ACTIVITY
        LocalBroadcastManager.getInstance(RiderApplication.context).sendBroadcast(sendIntent)
    }

    /**
     * Runs one pass in a fixed order: transaction rows first, because their success handlers
     * insert the POD rows for proof images; then POD uploads, which therefore include files queued
     * earlier in this same pass; then event files marked ready. Each list is read from the
     * database once, at the start of its stage.
     */
    private fun startSyncing() {
        initializeMap()
        val dbHelper = DBHelper(this)
        val transactions: List<Transaction> = dbHelper.getAllTransactions(null)

        // Rows are handled one at a time with blocking network calls; the handlers delete rows the
        // server settles, and rows of unmapped types are left untouched.
        transactions.forEach {
            val methodToInvoke: ((transaction: Transaction, dbHelper: DBHelper) -> Unit)? =
                mapOfTransactionMethods[it.transactionType]

            methodToInvoke?.invoke(it, dbHelper)
        }

        // Posted once the transaction stage ends and before the file uploads; the same events are
        // posted again when the chain ends.
        sendConsigmentsSyncCompleteEvent()
        sendPickupTasksSyncCompleteEvent()

        val podTransactions: List<PODTransaction> = dbHelper.getAllPodTransactions(null)
        // uploadPODData returns the local path of each uploaded file and null otherwise, so null
        // entries mark rows that stay queued.
        val deletedFilePathsList = ArrayList<String?>()
        for (podTransaction in podTransactions) {
            //First Uploading and then removing the images
            val deletedPath = uploadPODData(podTransaction, dbHelper)
            deletedFilePathsList.add(deletedPath)
        }
        // Files are deleted only after every POD row has been tried, so a local file shared by
        // several rows stays on disk until all of them have had their upload attempt.
        for (deletedPath in deletedFilePathsList) {
            if (deletedPath != null) {
                ImageUtility.deleteFileFromStorage(deletedPath)
            }
        }

        // Only rows whose ready_for_upload column is '1' are read; processEventFile uploads them
        // one by one.
        val eventFileObjects: List<EventFileObject> =
            dbHelper.getAllEventFileObjects("where ready_for_upload =  '1'")
        for (eventFileObject in eventFileObjects) {
            // Each file is guarded on its own, so a failed request or archive for one file does
            // not stop the rest of the stage.
            try {
                processEventFile(eventFileObject, dbHelper)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
            }
        }
    }

    /**
     * Uploads one event file in steps: ask the server for a signed URL, sending the row's
     * timestamp; pack the file with getGzipPath; upload the archive with
     * RiderUtils.uploadFileToS3; and only on a 200 delete both files, both database entries and
     * record LAST_EVENT_UPLOAD_TIME. A missing file leaves the row alone, offline mode skips it,
     * and a failed upload keeps it for a later pass.
     */
    private fun processEventFile(eventFileObject: EventFileObject, dbHelper: DBHelper) {
        //get the file from the path
        //check if file exists or not
        val file = File(eventFileObject.filePath)
        if (file.exists()) {
            //check if file is ready for upload or not
            if (eventFileObject.fileUploadReady == 1) {
                // When offline no request is made and the row is kept for a later pass.
                if (NetworkReceiver.isConnected) {
                    //Make a network call to get the URL
                    val eventFileModel = EventFileGetURLModel()
                    eventFileModel.timestamp = eventFileObject.timestamp

                    // execute() blocks this worker thread until the response arrives.
                    val response = RiderApplication.riderService.getFileUploadURL(
                        HeaderGenerator.createHeaderMap(this),
                        eventFileModel
                    ).execute()
                    // Runs the shared duty-status and error handling on the response before it is
                    // used here.
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        // The body is cast straight to EventFileModel; a null body makes this
                        // throw, and the catch in startSyncing reports it.
                        val data = response.body() as EventFileModel
                        if (data.status != null && data.status == "OK") {
                            val signedUrl =
                                data.eventFileURLData.eventsUploadSignedURL
                            // An absent or empty signed URL ends processing quietly; the row stays
                            // queued.
                            if (signedUrl != null && signedUrl != "") {
                                val filePath = eventFileObject.filePath
                                var gzipPath: String? = null
                                // responseCode stays 0 if uploadFileToS3 throws, and that 0 is
                                // what the catch below logs.
                                var responseCode = 0
                                var uploaded = false
                                try {
                                    //GzipFile
                                    gzipPath = getGzipPath(filePath, dbHelper, eventFileObject.timestamp)
                                    // An empty path means archiving failed. Nothing is uploaded and
                                    // the row stays.
                                    if (!gzipPath.isNullOrEmpty()) {
                                        // Example: a 200 marks the file as uploaded; a 403 or 500
                                        // is logged to Crashlytics and Analytics with the type
                                        // "Event file" and nothing is deleted.
                                        responseCode = RiderUtils.uploadFileToS3(gzipPath, signedUrl)
                                        if (responseCode == successCode) {
                                            uploaded = true
                                        } else {
                                            pushS3ErrorEvent(responseCode, "Event file")
                                            pushS3FirebaseEvent(responseCode, "Event file")
                                        }
                                    }
                                } catch (ex: java.lang.Exception) {
                                    ex.printStackTrace()
                                    pushS3ErrorEvent(responseCode, "Event file")
                                    pushS3FirebaseEvent(responseCode, "Event file")
                                }
                                // Cleanup runs only after a confirmed upload: the original file,
                                // the archive and the entries for both paths are removed, so
                                // neither is sent again.
                                if (uploaded) {
                                    try {
                                        ImageUtility.deleteFileFromStorage(filePath)
                                        ImageUtility.deleteFileFromStorage(gzipPath)
                                        dbHelper.deleteEventFileEntry(filePath, null)
                                        dbHelper.deleteEventFileEntry(gzipPath, null)
                                        // Stores the time of the last successful event upload in
                                        // shared preferences, taken from
                                        // RiderUtils.getCurrentTimestampLong.
                                        RiderUtils.getSharedPrefEditor(this)
                                            .putLong(
                                                "LAST_EVENT_UPLOAD_TIME",
                                                RiderUtils.getCurrentTimestampLong()
                                            )
                                            .apply()
                                    } catch (ex: java.lang.Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            val errorObject: Error? =
                                RetrofitErrorUtils.parseErrorResponse(response.errorBody()?.string() ?: return)
                                    ?: return
                            if (errorObject!!.statusCode == forbiddenErrorCode
                                && errorObject.reason
                                    .equals("REQUEST_FORBIDDEN", true)
                            ) {
                                dbHelper.deleteEventFileEntry(eventFileObject.filePath, null)
                            } else if (errorObject.statusCode == unAuthorizedCode) {
                                handleUnAuthorizedResponse()
                            }
                        }
                    }
                }
            } else {
                //delete all files
                dbHelper.deleteEventFileEntry(eventFileObject.filePath, null)
            }
        }
    }

    /**
     * Packs filePath under the Rider folder of external storage, named by the timestamp. For
     * example, timestamp 12345 gives ".../Rider/12345.tar.gz". The original is deleted and its
     * entry updated only when packing succeeds. A false result from createTarGZ or an exception
     * gives "".
     */
    fun getGzipPath(filePath: String?, dbHelper: DBHelper, timeStamp: Long): String? {
        try {
            val dirPath: String =
                RiderUtils.getExternalStorageObject().path + "/Rider/"
            val response = RiderUtils.createTarGZ(filePath, dirPath + timeStamp)
            if (response) {
                ImageUtility.deleteFileFromStorage(filePath)
                dbHelper.updateEventFileEntry(
                    filePath,
                    1,
                    "tar.gz"
                )
            } else {
                return ""
            }
            return "$dirPath$timeStamp.tar.gz"
        } catch (e: Exception) {
            // The empty path returned after an exception is treated by processEventFile as a
            // failed pack, so nothing is uploaded.
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Uploads one POD row's local file to its stored signed URL and returns the local path on
     * success so startSyncing can delete the file later; returns null when the row stays or the
     * file is gone. Videos and images go through different uploaders, failures are logged with the
     * row's uploadType, and a missing file or, when enabled, a 403 sends a delete-on-error report
     * that can remove the row.
     */
    private fun uploadPODData(podTransaction: PODTransaction?, dbHelper: DBHelper): String? {

        if (podTransaction != null) {
            var responseCode = 0
            val localPath = podTransaction.filePath
            val urlPath = podTransaction.fileURL

            val type = podTransaction.uploadType
            val url: URL
            var deleteFile = false
            url = URL(urlPath)
            try {

                var file = File(localPath)
                // Only an existing regular file is uploaded; otherwise responseCode stays 0 and
                // the row is reported with reason file_not_exists.
                if (file.exists() && !file.isDirectory) {
                    // Any path containing mp4, in any letter case, is sent as a video with the URL
                    // string; every other path goes to the image uploader with the upload type and
                    // URL object.
                    if (localPath.contains("mp4", true)) {
                        responseCode = RiderUtils.uploadVideoToS3(localPath, url.toString())
                    } else {
                        responseCode = RiderUtils.uploadImageToS3(this, type, localPath, url)
                    }

                } else {
                    sendNotificationForImageDelete("file_not_exists", podTransaction, dbHelper)
                }

                // Example: a missing file leaves responseCode 0, so besides the report the failure
                // logs record code 0 for this type.
                if (responseCode == successCode) {
                    deleteFile = true
                } else {
                    pushS3ErrorEvent(responseCode, type)
                    pushS3FirebaseEvent(responseCode, type)
                }
                try {
                    if (deleteFile) {
                        // The row is deleted before its path is returned; the file itself is
                        // deleted by startSyncing after all POD rows are tried.
                        dbHelper.deletePODTransaction(localPath)
                        return localPath
                    } else if (responseCode == forbiddenErrorCode) {
                        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean(
                                "delete_image_on_error",false
                            )) {
                            sendNotificationForImageDelete("s3_error_$forbiddenErrorCode", podTransaction, dbHelper)
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                }
            } catch (ex: java.lang.Exception) {
                // Exceptions from the file checks or uploaders land here; the row is kept and the
                // failure is logged with whatever code was reached, usually 0.
                ex.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                pushS3ErrorEvent(responseCode, type)
                pushS3FirebaseEvent(responseCode, type)
                Log.d("hello", "Exception aagayi")
            }

        }
        return null
    }

    /**
     * Reports a POD file that cannot be uploaded to the backend with its path, URL, POD reference,
     * upload type and reason. Only when the network is up and the server answers with status OK,
     * in any letter case, are the row and its local file deleted; any other outcome leaves the row
     * for the next pass. Exceptions are reported with the tag DELETE_IMAGE_ON_ERROR_TAG.
     */
    private fun sendNotificationForImageDelete(
        reason: String,
        podTransaction: PODTransaction,
        dbHelper: DBHelper
    ) {
        val eventFileModel = LogS3ErrorDeleteRequest()
        eventFileModel.file_path = podTransaction.filePath
        eventFileModel.file_url = podTransaction.fileURL
        eventFileModel.pod_reference = podTransaction.podReference
        eventFileModel.transaction_type = podTransaction.uploadType
        eventFileModel.reason = reason
        if (NetworkReceiver.isConnected) {
            val headerMap = HeaderGenerator.createHeaderMap(this)
            // The header map from HeaderGenerator gets the rider id and access token from shared
            // preferences, with empty strings when they are absent.
            headerMap.put(
                "request-user-id",
                RiderUtils.getSharedPrefs(RiderApplication.context)
                    .getString("USER_LOGIN_RIDER_ID", "")
            )
            headerMap.put(
                "request-access-token",
                RiderUtils.getSharedPrefs(RiderApplication.context).getString("ACCESS_TOKEN", "")
            )
            try {
                val response = RiderApplication.riderService.getNewImageUploadURL(
                    headerMap, eventFileModel
                ).execute()
                retrofitSuccessDuplicateFunctionality(response)
                if (response.isSuccessful) {
                    val data: LogS3ErrorDeleteResponse? = response.body()
                    if (data!!.status != null && data.status.equals("OK", true)) {
                        Log.d("hello", data.toString())
                        //Deleting this entry for S3 error as we got the response for the log on our side
                        if (podTransaction.filePath != null) {
                            // Deleting by file path removes the POD row; the file is then deleted
                            // only if it still exists as a regular file.
                            dbHelper.deletePODTransaction(podTransaction.filePath)
                            //Deleting the file too
                            val file = File(podTransaction.filePath)
                            if (file.exists() && !file.isDirectory) {
                                ImageUtility.deleteFileFromStorage(podTransaction.filePath)
                            }
                        }
                    }
                } else {
                    Log.d("SyncDataService", "Error on sending POD error notification sync")
                }
            } catch (ex: java.lang.Exception) {
                handleExecuteNetworkException(ex, "DELETE_IMAGE_ON_ERROR_TAG")
            }
        }
    }

    /**
     * Writes a breadcrumb such as "S3 error for S3_POD_IMAGE with error code 403" to the
     * Crashlytics log; its own failures are reported, not rethrown.
     */
    private fun pushS3ErrorEvent(responseCode: Int, type: String?) {
        try {
            val logText = "S3 error for $type with error code $responseCode"
            FirebaseCrashlyticsManager.log(logText)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * Logs the failure as the Analytics event upload_error_event with the rider id, plus name and
     * hub code when set, the status code and the upload type, then writes the same breadcrumb as
     * pushS3ErrorEvent. Any failure here is printed and ignored.
     */
    private fun pushS3FirebaseEvent(responseCode: Int, type: String?) {
        try {

            val bundle = Bundle()

            val riderDatabaseObj = RiderApplication.getDbHelper().getRider(null)
            if (riderDatabaseObj.name != null) {
                bundle.putString("rider_Name", riderDatabaseObj.name)
            }
            bundle.putString("rider_id", riderDatabaseObj.id)
            if (riderDatabaseObj.hubCode != null) {
                bundle.putString("rider_hub_code", riderDatabaseObj.hubCode)
            }


            bundle.putInt("error_status_code", responseCode)
            bundle.putString("upload_type", type)
            eventLog("upload_error_event", bundle)

            val logText = "S3 error for $type with error code $responseCode"
            FirebaseCrashlyticsManager.log(logText)

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Creates the analytics instance on first use when the worker has not set it, then logs the
     * event.
     */
    private fun eventLog(eventName: String, bundle: Bundle) {
        if (mFirebaseAnalytics == null) mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(this)
        if (mFirebaseAnalytics != null)
            mFirebaseAnalytics!!.logEvent(eventName, bundle)
    }

    /**
     * Registers one handler per transaction type; keys match exactly and case-sensitively, so for
     * example Failed and failed are different types.
     */
    private fun initializeMap() {
        mapOfTransactionMethods["adm_arrived"] = ::syncADMArrivedTransaction
        mapOfTransactionMethods["direct_booking_success"] =
            ::syncDirectBookingTransaction
        mapOfTransactionMethods["km_reading"] = ::syncKMReadingTransaction
        mapOfTransactionMethods["adhoc_success"] =
            ::syncAdhocPickedTransaction
        // Four outcome types (success, Failed, Delivered and Undelivered) share
        // syncTransactionDelivered, which sends the status stored in the row's metadata rather
        // than the type.
        mapOfTransactionMethods["success"] = ::syncTransactionDelivered
        mapOfTransactionMethods["Failed"] =
            ::syncTransactionDelivered
        mapOfTransactionMethods["Acceptance_Scan"] =
            ::syncAcceptanceScanTransaction
        mapOfTransactionMethods["Acceptance_Task"] =
            ::syncAcceptanceTaskTransaction
        mapOfTransactionMethods["Delivered"] =
            ::syncTransactionDelivered
        mapOfTransactionMethods["Undelivered"] =
            ::syncTransactionDelivered
        // pickup_completed and not_picked_up share syncPickedTransaction; adhoc_success has its
        // own handler, which uses the ad-hoc endpoint and leaves out the OTP fields.
        mapOfTransactionMethods["pickup_completed"] =
            ::syncPickedTransaction
        mapOfTransactionMethods["not_picked_up"] =
            ::syncPickedTransaction
        mapOfTransactionMethods["arrived_at_location"] =
            ::syncArrivedAtLocationTransaction
        mapOfTransactionMethods["adm_reset"] =
            ::syncADMResetTransaction
    }


    /**
     * Posts one ADM reset per pickup task in the row's metadata, with the rider id from
     * preferences, the current cached GPS position when there is one, and each task's reset time.
     * Rows are deleted by the transactionId returned in the response body, and
     * DirectBookingSyncedEvent is posted after each successful response. Failed or thrown requests
     * are dropped silently, leaving the row for a later pass.
     */
    private fun syncADMResetTransaction(it: Transaction, dbHelper: DBHelper) {
        // A null cached location leaves lat and lng unset rather than failing the request.
        val location: CachedLocation? = GPSTrackerService.getCurrentCachedLocation(this)
        val updateStatusObject: BulkPickupArray = Gson().fromJson(
            it.metaData,
            BulkPickupArray::class.java
        )
        for (i in updateStatusObject.pickupTasks) {
            val admResetObject = ADMUniversalPostModel()

            admResetObject.riderId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "")
            if (location != null) {
                admResetObject.lat = location.lat.toString()
                admResetObject.lng = location.lng.toString()
            }
            admResetObject.taskId = i.id
            admResetObject.transactionId = i.transaction_id
            admResetObject.resetTime = i.resetTime.toString()

            val call = RiderApplication.riderService.postADMResetTask(
                HeaderGenerator.createHeaderMap(applicationContext),
                admResetObject
            )

            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    try {
                        val data: ADMUniversalPostModel = response.body()!!
                        // A null body makes !! throw; the inner catch prints it and the event
                        // below is still posted.
                        dbHelper.deleteTransactionById(data.transactionId)

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    EventBus.getDefault().post(DirectBookingSyncedEvent())

                }
            } catch (ex: java.lang.Exception) {
            }
        }
    }


    /**
     * Like the ADM arrival sync, but sends the arrival coordinates stored on each task instead of
     * the current cached location, and deletes only when the body is not null.
     */
    private fun syncArrivedAtLocationTransaction(it: Transaction, dbHelper: DBHelper) {

        val updateStatusObject: BulkPickupArray = Gson().fromJson(
            it.metaData,
            BulkPickupArray::class.java
        )
        for (i in updateStatusObject.pickupTasks) {
            val admArrivedObject = ADMUniversalPostModel()
            admArrivedObject.riderId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "")
            admArrivedObject.arrivalTime = i.arrivalTime.toString()
            admArrivedObject.lat = i.arrival_lat
            admArrivedObject.lng = i.arrival_lng
            admArrivedObject.transactionId = i.transaction_id
            admArrivedObject.taskId = i.id

            val call = RiderApplication.riderService.postArrivedAtLocation(
                HeaderGenerator.createHeaderMap(applicationContext),
                admArrivedObject
            )

            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    try {
                        val data: ADMUniversalPostModel? = response.body()
                        if (data != null) {
                            dbHelper.deleteTransactionById(data.transactionId)
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    EventBus.getDefault().post(DirectBookingSyncedEvent())

                }
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    /**
     * Posts an ADM arrival for each pickup task with its arrival time, the ids from metadata and
     * the current cached GPS position; deletion and events follow the same rules as
     * syncADMResetTransaction.
     */
    private fun syncADMArrivedTransaction(it: Transaction, dbHelper: DBHelper) {
        val location: CachedLocation? = GPSTrackerService.getCurrentCachedLocation(this)
        val updateStatusObject: BulkPickupArray = Gson().fromJson(
            it.metaData,
            BulkPickupArray::class.java
        )
        for (i in updateStatusObject.pickupTasks) {
            val admArrivedObject = ADMUniversalPostModel()
            admArrivedObject.riderId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "")
            admArrivedObject.arrivalTime = i.arrivalTime.toString()
            if (location != null) {
                admArrivedObject.lat = location.lat.toString()
                admArrivedObject.lng = location.lng.toString()
            }

            admArrivedObject.transactionId = i.transaction_id
            admArrivedObject.taskId = i.id

            val call = RiderApplication.riderService.postADMArrivedAtLocation(
                HeaderGenerator.createHeaderMap(applicationContext),
                admArrivedObject
            )

            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    try {
                        val data: ADMUniversalPostModel = response.body()!!
                        dbHelper.deleteTransactionById(data.transactionId)

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    EventBus.getDefault().post(DirectBookingSyncedEvent())

                }
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    /**
     * Posts a direct booking rebuilt from the row's JSON metadata. When the server says not to
     * retry, the row is deleted by the taskId it returns; a retry flag keeps it. Every returned
     * consignment whose reference matches one in this row's metadata then gets its local image
     * queued for upload to the consignment's addressLabelUrl.
     */
    private fun syncDirectBookingTransaction(it: Transaction, dbHelper: DBHelper) {
        val gson = Gson()
        val fromJson = gson.fromJson(it.metaData, BookingTask::class.java)

        val call = RiderApplication.riderService.postDirectBookingConsignments(
            HeaderGenerator.createHeaderMap(applicationContext),
            fromJson
        )

        try {
            val response = call.execute()
            var consignmentDetails: List<ConsignmentResponse>
            if (response.isSuccessful) {
                val data: CpdpDirectBookingResponse = response.body()!!
                consignmentDetails = data.data.consignments
                // Trace: isSuccess true with isShouldRetry false deletes; isSuccess false with
                // isShouldRetry false also deletes; isShouldRetry true keeps the row whatever
                // isSuccess says.
                if (data.data.isSuccess && !data.data.isShouldRetry) {
                    dbHelper.deleteTransactionByReference(data.data.taskId)
                } else if (!data.data.isSuccess && !data.data.isShouldRetry) {
                    dbHelper.deleteTransactionByReference(data.data.taskId)
                }
                val arrayList: ArrayList<Transaction> = ArrayList()
                arrayList.add(it)
                // Each consignment is tried on its own: no match gives null and is skipped, and a
                // null label URL or reference makes !! throw, which only skips that consignment.
                for (i in 0 until consignmentDetails.size) {
                    try {
                        val pathUrlString: String? = givePathUrl(
                            arrayList,
                            consignmentDetails[i].referenceNumber
                        )
                        if (pathUrlString != null) {
                            val urlString = consignmentDetails[i].addressLabelUrl
                            val referenceNumber = consignmentDetails[i].referenceNumber
                            createS3Transaction(
                                dbHelper, pathUrlString!!, urlString!!,
                                "S3_DIRECT_BOOKING", referenceNumber!!
                            )
                        }

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }


                }

                // Posted for every successful HTTP response, whether or not the row was deleted.
                EventBus.getDefault().post(DirectBookingSyncedEvent())

            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * Searches each transaction's metadata, parsed as a BookingTask, for a consignment whose
     * reference_number equals referenceNumber ignoring case, and returns that consignment's
     * imagePath. Example: reference abc123 matches ABC123. A null list or no match gives null.
     */
    private fun givePathUrl(transactions: List<Transaction>?, referenceNumber: String?): String? {
        val gson = Gson()
        if (transactions != null && transactions!!.size >= 0) {
            for (i in 0 until transactions.size) {
                val fromJson =
                    gson.fromJson(
                        transactions.get(i).metaData,
                        BookingTask::class.java
                    )
                val consignments = fromJson.consignments
                for (j in consignments.indices) {
                    if (consignments[j].reference_number.equals(referenceNumber, true))
                        return consignments[j].imagePath
                }
            }
        } else {
            return null
        }
        return null
    }


    /**
     * Posts one KM reading. The KM object comes from the row's metadata and takes the row's access
     * token and worker id, which are also sent as headers. Offline nothing is sent and the row
     * stays.
     */
    private fun syncKMReadingTransaction(it: Transaction, dbHelper: DBHelper) {
        try {
            var KMObject = RiderUtils.convertKmMetadataToKmObject(it.metaData)
            KMObject!!.accessToken = it.accessToken
            KMObject!!.worker_id = it.workerId
            if (NetworkReceiver.isConnected) {
                val headerMap = HeaderGenerator.createHeaderMap(this)
                headerMap.put("request-user-id", KMObject.worker_id)
                headerMap.put("request-access-token", KMObject.accessToken)

                try {
                    val response = RiderApplication.riderService.postKMReading(
                        headerMap,
                        KMObject
                    )
                        .execute()
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        try {
                            val data: AddKMResponse? = response.body()
                            // On status OK the row is deleted by the KM object's transaction_id
                            // and, if a local photo path exists, the photo is queued for upload to
                            // image_signed_url.
                            if (data!!.status != null && data!!.status.equals("OK", true)) {
                                Log.d("hello", data.toString())
                                val imageUrl: String? = data.data.image_signed_url
                                val photoPath: String? = KMObject.localPhotoPath
                                dbHelper.deleteTransactionById(KMObject.transaction_id)
                                // The POD reference for the photo is the KM object's string form
                                // followed by a space and its reading.
                                var id: String? = KMObject.toString() + " " + KMObject.reading
                                if (photoPath != null && photoPath != "") {
                                    createS3Transaction(
                                        dbHelper, photoPath, imageUrl!!,
                                        "S3_KM_READING_IMAGE", id!!
                                    )
                                }
                            } else if (data!!.isShouldRetry == false) {
                                // For a non-OK status the row is deleted only when isShouldRetry
                                // is false, using the transaction_id from the response data.
                                dbHelper.deleteTransactionById(data!!.data.transaction_id)
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                        }
                    } else {
                        // Reached for HTTP errors: a 403 with REQUEST_FORBIDDEN drops this reading
                        // and a 401 clears all pending transactions and event files. A null parse
                        // result ends the method and keeps the row.
                        val errorObject: Error? =
                            RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                ?: return
                        if (errorObject!!.statusCode == forbiddenErrorCode
                            && errorObject.reason
                                .equals("REQUEST_FORBIDDEN", true)
                        ) {
                            dbHelper.deleteTransactionById(KMObject.transaction_id)
                        } else if (errorObject.statusCode == unAuthorizedCode) {
                            // For a 401 the shared check above has already cleared the queues and
                            // requested a logout; this call clears them again without forcing
                            // logout.
                            handleUnAuthorizedResponse()
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    handleExecuteNetworkException(ex, "ADD_KM")
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * Posts one ad-hoc pickup. The task whose id matches the row's referenceNumber, ignoring case,
     * is taken from the metadata; if none matches, an empty PickupTask with that id is used. The
     * row's worker id and access token become request headers, and the task model goes to the
     * ad-hoc endpoint without OTP fields.
     */
    private fun syncAdhocPickedTransaction(it: Transaction, dbHelper: DBHelper) {
        val bulkArrayObject: BulkPickupArray? =
            RiderUtils.convertMetadataToUpdatePickupStatusPostObject(it.metaData)
        val updatedPickupTasks: ArrayList<PickupTask> = ArrayList()
        var workerId = it.workerId
        var accessToken = it.accessToken

        if (bulkArrayObject != null) {
            val pickupTasks: List<PickupTask> =
                bulkArrayObject.pickupTasks
            var selectedTask = PickupTask()
            // Later matches override earlier ones, so with duplicate ids the last one wins.
            for (i in pickupTasks) {
                if (it.referenceNumber.equals(i.id, true)) {
                    selectedTask = i
                }
            }
            selectedTask.id = it.referenceNumber
            updatedPickupTasks.add(selectedTask)


        }
        // With null metadata this returns null, buildPickupTaskModel then returns an empty
        // PickupTaskModel, and the request still goes out.
        val newArrayObject: BulkPickupArray? =
            createNewBulkPickupArrayObject(bulkArrayObject, updatedPickupTasks)
        if (newArrayObject != null) {
            newArrayObject.rider_id = workerId
        }

        if (newArrayObject != null) {
            newArrayObject.access_token = accessToken
        }


        // postModel is used only to find which rows to delete after a REQUEST_FORBIDDEN response.
        // The request itself sends the single task model pickupTaskModel.
        val postModel: UpdatePickupTaskStatusPostModel =
            buildUpdatePickupTaskStatusPostModel(true, newArrayObject)

        val pickupTaskModel = buildPickupTaskModel(true, newArrayObject)
        val headerMap = HeaderGenerator.createHeaderMap(this)
        headerMap.put("request-user-id", newArrayObject?.rider_id)
        headerMap.put("request-access-token", newArrayObject?.access_token)
        try {
            val response = RiderApplication.riderService.updateAdHocPickupTaskStatus(headerMap,
                pickupTaskModel
            )
                .execute()

            retrofitSuccessDuplicateFunctionality(response)
            if (response.isSuccessful) {
                try {
                    val data: UpdateAdHocPickupStatusPostResponseModel? = response.body()
                    Log.e("hello", data!!.toString())
                    if (data!!.status != null && data!!.status.equals("OK", true)) {
                        // Trace of the deletions: isSuccess true deletes the row by task_id;
                        // isSuccess false with should_retry false deletes it too; isSuccess false
                        // with should_retry true keeps it for a later pass.
                        if (data.data.isSuccess) {
                            try {
                                if (!data.data.isSuccess && !data.data.should_retry()) {
                                    dbHelper.deleteTransactionByReference(data.data.task_id)

                                } else if (data.data.isSuccess) {
                                    dbHelper.deleteTransactionByReference(data.data.task_id)

                                }
                            } catch (ex: java.lang.Exception) {
                                ex.printStackTrace()
                                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                            }
                        } else if (!data.data.isSuccess && !data.data.should_retry()) {
                            dbHelper.deleteTransactionByReference(data.data.task_id)
                        }
                        //Queue the proof image for upload if a local photo is present
                        if (newArrayObject != null) {
                            // The proof image is queued only when the local photo path, the row's
                            // reference number and the returned pocImage URL are all non-empty.
                            var s3Photo: String? = data.data.pocImage
                            val photoPath: String? = newArrayObject!!.photoPath
                            val referenceNumber: String? = it.referenceNumber
                            if (photoPath != null && !photoPath.isNullOrEmpty() && !referenceNumber.isNullOrEmpty() && s3Photo != null && !s3Photo.isNullOrEmpty()) {
                                createS3Transaction(
                                    dbHelper, photoPath, s3Photo,
                                    "S3_PROOF_OF_PICKUP_IMAGE", referenceNumber
                                )
                            }
                        }
                        // Posted for any OK response, after deletions and image queuing.
                        val dataLoaded = TaskListDataUpdated()
                        EventBus.getDefault().post(dataLoaded)
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                }
            } else {
                // A 403 REQUEST_FORBIDDEN deletes by the ids in postModel's task list, which holds
                // the one task built from this row; a null parse result returns early and keeps
                // the row.
                val errorObject: Error? =
                    RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                        ?: return
                if (errorObject!!.statusCode == forbiddenErrorCode
                    && errorObject.reason
                        .equals("REQUEST_FORBIDDEN", true)
                ) {
                    if (postModel != null) {
                        for (task in postModel.tasks) {
                            dbHelper.deleteTransactionByReference(task.id)
                        }
                    }
                } else if (errorObject.statusCode == unAuthorizedCode) {
                    handleUnAuthorizedResponse()
                }
            }
        } catch (ex: java.lang.Exception) {
            handleExecuteNetworkException(
                ex,
                "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG"
            )
        }
    }

    /**
     * Posts a completed or not-picked-up pickup task. Unlike the ad-hoc sync, the task is matched
     * to referenceNumber case-sensitively and the model keeps the OTP fields. With the
     * SHOW_ADM_PICKUP flag on the ADM endpoint is used, otherwise the regular pickup endpoint;
     * both get the same model and response handling. Null metadata sends nothing and keeps the
     * row.
     */
    private fun syncPickedTransaction(it: Transaction, dbHelper: DBHelper) {
        val bulkArrayObject: BulkPickupArray? =
            RiderUtils.convertMetadataToUpdatePickupStatusPostObject(it.metaData)
        val updatedPickupTasks: ArrayList<PickupTask> = ArrayList()
        var workerId = it.workerId
        var accessToken = it.accessToken

        if (bulkArrayObject != null) {
            val pickupTasks: List<PickupTask> =
                bulkArrayObject.pickupTasks
            var selectedTask = PickupTask()
            for (i in pickupTasks) {
                // Exact comparison: ids differing only in letter case do not match here.
                if (it.referenceNumber == i.id) {
                    selectedTask = i
                }
            }
            selectedTask.id = it.referenceNumber
            updatedPickupTasks.add(selectedTask)

            val newArrayObject: BulkPickupArray? =
                createNewBulkPickupArrayObject(bulkArrayObject, updatedPickupTasks)
            if (newArrayObject != null) {
                newArrayObject.rider_id = workerId
            }

            if (newArrayObject != null) {
                newArrayObject.access_token = accessToken
            }


            val postModel: UpdatePickupTaskStatusPostModel =
                buildUpdatePickupTaskStatusPostModel(false, newArrayObject)
            val headerMap = HeaderGenerator.createHeaderMap(this)
            headerMap.put("request-user-id", newArrayObject?.rider_id)
            headerMap.put("request-access-token", newArrayObject?.access_token)
            // The same flag is read again in updatePickedUpSuccess to choose between
            // transaction_id and task_id for deletion.
            if (PickupManager.isToggleFeatureEnable(
                    PickupToggleFeatureFlags.SHOW_ADM_PICKUP
                )
            ) {
                try {
                    val response = RiderApplication.riderService.updateADMPickupTaskStatus(
                        headerMap,
                        postModel
                    )
                        .execute()

                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        updatePickedUpSuccess(response, dbHelper, bulkArrayObject)
                    } else {
                        val errorObject: Error? =
                            RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                ?: return
                        if (errorObject!!.statusCode == forbiddenErrorCode
                            && errorObject.reason
                                .equals("REQUEST_FORBIDDEN", true)
                        ) {
                            if (postModel != null) {
                                for (task in postModel.tasks) {
                                    dbHelper.deleteTransactionByReference(task.id)
                                }
                            }
                        } else if (errorObject.statusCode == unAuthorizedCode) {
                            handleUnAuthorizedResponse()
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    handleExecuteNetworkException(
                        ex,
                        "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG"
                    )
                }
            } else {
                try {
                    val response =
                        RiderApplication.riderService.updatePickupTaskStatus(
                            headerMap,
                            postModel
                        ).execute()
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        updatePickedUpSuccess(response, dbHelper, bulkArrayObject)
                    } else {
                        val errorObject: Error? =
                            RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                ?: return
                        if (errorObject!!.statusCode == forbiddenErrorCode
                            && errorObject.reason
                                .equals("REQUEST_FORBIDDEN", true)
                        ) {
                            if (postModel != null) {
                                for (task in postModel.tasks) {
                                    dbHelper.deleteTransactionByReference(task.id)
                                }
                            }
                        } else if (errorObject.statusCode == unAuthorizedCode) {
                            handleUnAuthorizedResponse()
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    handleExecuteNetworkException(
                        ex,
                        "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG"
                    )
                }
            }

        }
    }


    /**
     * Handles a successful pickup status response. The first result decides the path: if it
     * succeeded, every result is settled one by one and its images are queued; if it failed
     * without retry, all results are deleted by task_id; if it failed with retry, nothing is
     * deleted. TaskListDataUpdated is posted for any OK status.
     */
    private fun updatePickedUpSuccess(
        response: Response<*>,
        dbHelper: DBHelper,
        bulkArrayObject: BulkPickupArray?
    ) {
        try {
            val data = response.body() as UpdatePickupStatusPostResponseModel?

            Log.e("hello", data!!.toString())
            if (data!!.status != null && data!!.status.equals("OK", true)) {
                if (data.data.get(0).isSuccess) {
                    for (i in data.data.indices) {
                        try {
                            // Only results after the first can reach this failed-without-retry
                            // branch, since the loop runs only when the first result succeeded.
                            if (!data.data.get(i).isSuccess && !data.data.get(i)
                                    .should_retry()
                            ) {
                                if (PickupManager.isToggleFeatureEnable(
                                        PickupToggleFeatureFlags.SHOW_ADM_PICKUP
                                    )
                                ) {
                                    // Under SHOW_ADM_PICKUP rows are deleted by the result's
                                    // transaction_id, otherwise by its task_id; each deletion also
                                    // emits SyncCompleted.
                                    dbHelper.deleteTransactionByReference(data.data.get(i).transaction_id)
                                    communicateServiceFlow()
                                } else {
                                    dbHelper.deleteTransactionByReference(data.data.get(i).task_id)
                                    communicateServiceFlow()
                                }
                            } else if (data.data.get(i).isSuccess) {
                                if (PickupManager.isToggleFeatureEnable(
                                        PickupToggleFeatureFlags.SHOW_ADM_PICKUP
                                    )
                                ) {
                                    dbHelper.deleteTransactionByReference(data.data.get(i).transaction_id)
                                    communicateServiceFlow()
                                } else {
                                    dbHelper.deleteTransactionByReference(data.data.get(i).task_id)
                                    communicateServiceFlow()
                                }
                            }
                            //Queue the proof images for upload if local photos are present
                            if (bulkArrayObject != null) {
                                // Image queuing runs for each result, using that result's pocImage
                                // and premiseImage URLs and the local paths from the row's
                                // metadata.
                                var s3Photo = data.data.get(i).pocImage
                                val photoPath: String? = bulkArrayObject!!.photoPath ?: ""
                                // The POD reference is the first task's task_reference_number;
                                // when that is null, the reference number of the first consignment
                                // of the first task is used.
                                var task_reference_number =
                                    bulkArrayObject!!.pickupTasks.get(0).task_reference_number
                                if (task_reference_number == null) {
                                    task_reference_number = bulkArrayObject!!.pickupTasks
                                        .first().consignments.first().reference_number
                                }
                                val hasAttemptProofMapping =
                                    bulkArrayObject!!.attemptProofMapping != null
                                try {
                                    //Attempt Proof might need the reference number
                                    if (hasAttemptProofMapping) {
                                        Log.d(
                                            "hello",
                                            "syncTransactionDeliveredSuccesss: Inside AttemptProof Block, Updating S3 POD"
                                        )
                                        // Attempt-proof uploads are queued from the result's image
                                        // and video mappings under the task reference; !! throws
                                        // if both references were null, which skips the rest of
                                        // this result's images.
                                        AttemptProofMappingHelper.createS3TransactionsForMultiplePod(
                                            data.data.get(i).imageAttemptProofMapping,
                                            data.data.get(i).videoAttemptProofMapping,
                                            dbHelper,
                                            task_reference_number!!
                                        )
                                    }
                                    // photoPath was defaulted to an empty string above, so a
                                    // missing path skips the proof image.
                                    if (photoPath != null && !photoPath.isNullOrEmpty() && !task_reference_number.isNullOrEmpty()) {
                                        createS3Transaction(
                                            dbHelper, photoPath, s3Photo,
                                            "S3_PROOF_OF_PICKUP_IMAGE",
                                            task_reference_number
                                        )
                                    }
                                    // The premise photo is queued the same way, with this result's
                                    // premiseImage URL and the type S3_PREMISE_IMAGE.
                                    s3Photo = data.data.get(i).premiseImage
                                    val premisePhoto: String? =
                                        bulkArrayObject!!.premise_image ?: ""
                                    if (premisePhoto != null && !premisePhoto.isNullOrEmpty() && !task_reference_number.isNullOrEmpty()) {
                                        createS3Transaction(
                                            dbHelper, premisePhoto, s3Photo,
                                            "S3_PREMISE_IMAGE",
                                            task_reference_number
                                        )
                                    }
                                } catch (ex: java.lang.Exception) {
                                    ex.printStackTrace()
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                                }
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                        }
                    }
                } else if (!data.data.get(0).isSuccess && !data.data.get(0)
                        .should_retry()
                ) {
                    // Here the first result failed without retry, so every result's row is deleted
                    // by task_id, even when SHOW_ADM_PICKUP is on.
                    for (i in data.data.indices) {
                        dbHelper.deleteTransactionByReference(data.data.get(i).task_id)
                    }
                }
                val dataLoaded = TaskListDataUpdated()
                EventBus.getDefault().post(dataLoaded)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * Puts the given tasks into pickupTaskList of the same object and returns it; the object is
     * changed in place, and a null input gives null. The status checks write back the value they
     * read.
     */
    private fun createNewBulkPickupArrayObject(
        currentBulkArrayObject: BulkPickupArray?,
        consignmentsFromTransactions: ArrayList<PickupTask>
    ): BulkPickupArray? {
        try {
            currentBulkArrayObject?.pickupTaskList = consignmentsFromTransactions
            val transactionStatus = currentBulkArrayObject?.status
            if (transactionStatus == "success") {
                currentBulkArrayObject?.status = "success"
            } else if (transactionStatus == "failed") {
                currentBulkArrayObject?.status = "failed"
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
        return currentBulkArrayObject
    }

    /**
     * Posts acceptance of one pickup task built from the row's metadata, with the row's
     * referenceNumber as id and its worker id and token as fields and headers. For each result,
     * success deletes the row by transaction_id and, when task data came back, stores it as the
     * task's JSON; failure without retry deletes the row; failure with retry keeps it. Offline
     * nothing is sent.
     */
    private fun syncAcceptanceTaskTransaction(it: Transaction, dbHelper: DBHelper) {
        val bulkArrayObject: PickupTask =
            RiderUtils.convertMetadataToPickupTaskListDataObject(it.metaData)
        bulkArrayObject.id = it.referenceNumber
        bulkArrayObject.riderId = it.workerId
        bulkArrayObject.accessToken = it.accessToken

        val postModel = PreparePRSPostModel()
        postModel.worker_id = bulkArrayObject.riderId

        val tasks = arrayListOf(bulkArrayObject)
        postModel.tasks = tasks

        if (NetworkReceiver.isConnected) {
            val headerMap = HeaderGenerator.createHeaderMap(this)
            headerMap.put("request-user-id", bulkArrayObject.riderId)
            headerMap.put("request-access-token", bulkArrayObject.accessToken)

            try {
                val response =
                    RiderApplication.riderService.postAllSelectedPickupTasks(headerMap, postModel)
                        .execute()
                retrofitSuccessDuplicateFunctionality(response)

                if (response.isSuccessful) {
                    try {
                        val data = response.body()
                        if (data!!.status != null && data!!.status.equals("OK", true)) {
                            for (i in data!!.data.indices) {
                                try {
                                    if (data.data.get(i).success) {
                                        dbHelper.deleteTransactionById(data.data.get(i).transaction_id)
                                        if (data.data.get(i).isTask_data_present) {
                                            // Only the returned task JSON is given to
                                            // updatePickupTask; the other parameters are passed as
                                            // null.
                                            dbHelper.updatePickupTask(
                                                data.data.get(i).task_id,
                                                null,
                                                RiderUtils.convertPickupToJSONObject(
                                                    data.data.get(
                                                        i
                                                    ).tasks
                                                ), null, null, null, null, null, null
                                            )
                                        }
                                    } else if (!data.data.get(i).isShould_retry) {
                                        dbHelper.deleteTransactionById(data.data.get(i).transaction_id)
                                    }
                                } catch (ex: java.lang.Exception) {
                                    ex.printStackTrace()
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                                }
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                    }
                } else {
                    val errorObject: Error? =
                        RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                            ?: return
                    if (errorObject!!.statusCode == forbiddenErrorCode
                        && errorObject.reason
                            .equals("REQUEST_FORBIDDEN", true)
                    ) {
                        // A 403 REQUEST_FORBIDDEN deletes this row by its own transactionId.
                        dbHelper.deleteTransactionById(it.transactionId)
                    } else if (errorObject.statusCode == unAuthorizedCode) {
                        handleUnAuthorizedResponse()
                    }
                }
            } catch (ex: java.lang.Exception) {
                handleExecuteNetworkException(
                    ex,
                    "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG"
                )
            }
        }
    }

    /**
     * Posts the delivery or failure outcome of one consignment. Metadata that does not convert
     * ends the method. The consignment matching the row's referenceNumber is taken from the
     * metadata, given the row's reference and transaction id, and wrapped alone into an
     * UpdateStatusPostModel. The endpoint depends on whether the row was synced by SMS and on
     * retail settings; all three share the same success and error handling.
     */
    private fun syncTransactionDelivered(it: Transaction, dbHelper: DBHelper) {
        val bulkArrayObject: BulkArray = RiderUtils.convertMetadataToUpdateStatusPostObject(it.metaData)
            ?: return
        val workerId = it.workerId
        val accessToken = it.accessToken
        // isSmsSynced above 0, for example 1, marks the update as already sent by SMS and selects
        // updateStatusThroughSMS.
        val isUpdatedThroughSMS = it.isSmsSynced > 0

        val updatedConsignments = java.util.ArrayList<Consignment>();

        val consignmentsFromDatabase = bulkArrayObject.consignments

        var selectedConsignment = Consignment()
        for (i in consignmentsFromDatabase) {

            // The last consignment whose reference equals referenceNumber exactly wins; without a
            // match a new empty Consignment carries only the reference and transaction id.
            if (it.referenceNumber == i.reference_number) selectedConsignment = i
        }

        selectedConsignment.reference_number = it.referenceNumber
        selectedConsignment.transaction_id = it.transactionId

        updatedConsignments.add(selectedConsignment)

        val newArrayObject = createNewBulkArrayObject(bulkArrayObject, updatedConsignments)

        if (newArrayObject != null) {
            newArrayObject.rider_id = workerId
            newArrayObject.access_token = accessToken
            newArrayObject.isUpdatedThroughSMS = isUpdatedThroughSMS

            val model = createPostJSONModel(newArrayObject)
            val headerMap = HeaderGenerator.createHeaderMap(this)
            headerMap.put("request-user-id", newArrayObject.rider_id)
            headerMap.put("request-access-token", newArrayObject.access_token)

            if (newArrayObject.isUpdatedThroughSMS) {
                //Handled seperately as api to be hit is different
                try {
                    val response = RiderApplication.riderService.updateStatusThroughSMS(
                        headerMap,
                        model
                    ).execute()
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        syncTransactionDeliveredSuccesss(response, dbHelper, model)
                    } else {
                        val errorObject: Error? =
                            RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                ?: return
                        if (errorObject!!.statusCode == forbiddenErrorCode
                            && errorObject.reason
                                .equals("REQUEST_FORBIDDEN", true)
                        ) {
                            dbHelper.deleteTransactionById(it.transactionId)
                        } else if (errorObject.statusCode == unAuthorizedCode) {
                            handleUnAuthorizedResponse()
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    handleExecuteNetworkException(
                        ex,
                        "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                    )
                }
            } else if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean(
                    "show_retail_options",false
                )
            ) {
                // With show_retail_options on, a first consignment whose type equals the
                // reverse_type string resource, ignoring case, goes to updateSinglePickupStatus;
                // all others go to updateStatus.
                if (newArrayObject.consignments[0].consignment_type != null &&
                    newArrayObject.consignments[0].consignment_type.equals(
                        resources.getString(R.string.reverse_type), true
                    )
                ) {
                    try {
                        val response = RiderApplication.riderService.updateSinglePickupStatus(
                            headerMap,
                            model
                        ).execute()
                        retrofitSuccessDuplicateFunctionality(response)
                        if (response.isSuccessful) {
                            syncTransactionDeliveredSuccesss(response, dbHelper, model)
                        } else {
                            val errorObject: Error? =
                                RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                    ?: return
                            if (errorObject!!.statusCode == forbiddenErrorCode
                                && errorObject.reason
                                    .equals("REQUEST_FORBIDDEN", true)
                            ) {
                                dbHelper.deleteTransactionById(it.transactionId)
                            } else if (errorObject.statusCode == unAuthorizedCode) {
                                handleUnAuthorizedResponse()
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        handleExecuteNetworkException(
                            ex,
                            "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                        )
                    }
                } else {
                    try {
                        val response = RiderApplication.riderService.updateStatus(
                            headerMap,
                            model
                        ).execute()
                        retrofitSuccessDuplicateFunctionality(response)
                        if (response.isSuccessful) {
                            syncTransactionDeliveredSuccesss(response, dbHelper, model)
                        } else {
                            val errorObject: Error? =
                                RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                    ?: return
                            if (errorObject!!.statusCode == forbiddenErrorCode
                                && errorObject.reason
                                    .equals("REQUEST_FORBIDDEN", true)
                            ) {
                                dbHelper.deleteTransactionById(it.transactionId)
                            } else if (errorObject.statusCode == unAuthorizedCode) {
                                handleUnAuthorizedResponse()
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        handleExecuteNetworkException(
                            ex,
                            "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                        )
                    }
                }
            } else {
                // Default path when the row was not synced by SMS and retail options are off.
                try {
                    val response = RiderApplication.riderService.updateStatus(
                        headerMap,
                        model
                    ).execute()
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        syncTransactionDeliveredSuccesss(response, dbHelper, model)
                    } else {
                        val errorObject: Error? =
                            RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                                ?: return
                        if (errorObject!!.statusCode == forbiddenErrorCode
                            && errorObject.reason
                                .equals("REQUEST_FORBIDDEN", true)
                        ) {
                            // A 403 REQUEST_FORBIDDEN drops this row by its own transactionId; the
                            // same rule applies on all three endpoints above.
                            dbHelper.deleteTransactionById(it.transactionId)
                        } else if (errorObject.statusCode == unAuthorizedCode) {
                            handleUnAuthorizedResponse()
                        }
                    }
                } catch (ex: java.lang.Exception) {

                    handleExecuteNetworkException(
                        ex,
                        "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                    )
                }
            }
        }
    }

    /**
     * Settles a successful status response. When the first result's success string is "true", each
     * consignment result is handled by index: "true" deletes its row and marks the sent
     * consignment at the same index for image upload, "false" with should_retry "false" deletes
     * it, anything else keeps it. Proof images are then queued. When the first result is "false"
     * without retry, all its rows are deleted. Strings, not booleans, are compared.
     */
    private fun syncTransactionDeliveredSuccesss(
        response: Response<*>, dbHelper: DBHelper,
        model: UpdateStatusPostModel
    ) {
        try {
            val data = response.body() as UpdateStatusPostResponseModel?
            Log.e("hello", data!!.toString())
            if (data!!.status != null && data!!.status.equals("OK", true)) {
                if (data.data.get(0).success == "true") {
                    val resultArray = data.data.get(0).consignment_result
                    val datToUploadInCaseOfImage = ArrayList<Consignment>()
                    for (i in resultArray.indices) {
                        try {
                            if (resultArray.get(i).success == "false" && resultArray.get(i).should_retry == "false") {
                                dbHelper.deleteTransactionById(resultArray.get(i).transaction_id)
                                communicateServiceFlow()
                            } else if (resultArray.get(i).success == "true") {
                                // Relies on consignment_result being in the same order as the
                                // consignments sent; an index past the sent list throws, which the
                                // per-item catch reports.
                                datToUploadInCaseOfImage.add(model.bulk_array.get(0).consignments.get(i))
                                dbHelper.deleteTransactionById(resultArray.get(i).transaction_id)
                                communicateServiceFlow()
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                        }
                    }

                    // Attempt-proof mapping is read from the first consignment only; when present,
                    // its image and video uploads are queued under that consignment's reference
                    // number.
                    val hasAttemptProofMapping =
                        model?.bulk_array?.first()?.consignments?.first()?.attemptProofMapping != null
                    if (hasAttemptProofMapping) {
                        Log.d(
                            "hello",
                            "syncTransactionDeliveredSuccesss: Inside AttemptProof Block, Updating S3 POD"
                        )

                        val imageUrlObject: ImageURL = data.data.get(0).image_url
                        AttemptProofMappingHelper.createS3TransactionsForMultiplePod(
                            imageUrlObject.imageAttemptProofMapping,
                            imageUrlObject.videoAttemptProofMapping,
                            dbHelper, model?.bulk_array?.first()?.consignments?.first()?.reference_number.toString()
                        )
                    }


                    // Non-empty only if at least one consignment succeeded; the images below are
                    // queued once per response, not per consignment.
                    if (datToUploadInCaseOfImage.size > 0) {
                        val signatureImage = data.data.get(0).image_url.signature_image
                        val photoImage = data.data.get(0).image_url.poc_image
                        val kycImage: String? = data.data.get(0).image_url.kyc_image
                        val drsImage: String? = data.data.get(0).image_url.drs_image
                        val premiseImage: String? = data.data.get(0).image_url.premise_image

                        val signaturePath = model.bulk_array.get(0).signaturePath
                        val photoPath = model.bulk_array.get(0).photoPath
                        val kycPhoto = model.bulk_array.get(0).kycPhotoPath
                        val drsImagePath = model.bulk_array.get(0).drsImagePath
                        val premisePhotoPath = model.bulk_array.get(0).premiseImagePath
                        val consignment = model.bulk_array.get(0).consignments
                        val firstConsignmentObject = consignment.first()
                        // Example: reference R1 with one consignment stays R1; with three
                        // consignments it becomes BULK (R1). The model built by
                        // syncTransactionDelivered holds one consignment, so its reference stays
                        // plain.
                        var referenceNoFirst =
                            model.bulk_array.get(0).consignments.get(0).reference_number
                        if (model.bulk_array.get(0).consignments.size > 1) {
                            referenceNoFirst = "BULK (" + referenceNoFirst + ")"
                        }
                        // Piece-level POD: the list is the first consignment's HU statuses when
                        // HUs are used for delivery, otherwise its piece statuses.
                        if (RiderUtils.isPieceLevelNdrFlowEnabled()) {
                            val pieceStatusList =
                                if (RiderUtils.shouldUseHUsForDelivery()) firstConsignmentObject.hu_status_list else firstConsignmentObject.piece_status_list

                            // Quantities are compared after getIntValueOrDefault. Example: a piece
                            // with quantity 2 of totalQuantity 3 makes this true, and then every
                            // piece, full or partial, gets its own photo queued.
                            val isPodRequiredForEveryPiece = pieceStatusList.any {
                                it.quantity.getIntValueOrDefault() != it.totalQuantity.getIntValueOrDefault()
                            }
                            if (isPodRequiredForEveryPiece) {

                                // Only the first value of the returned image attempt-proof map is
                                // searched; a piece matches a mapping when its HU number, or its
                                // reference number if the HU number is null, is in that mapping's
                                // referenceNumberList.
                                val responseImageAttemptMapping =
                                    data.data.first().image_url.imageAttemptProofMapping.values.first()
                                pieceStatusList.forEach { piece ->
                                    val podReferenceNumber = piece.hu_number ?: piece.reference_number
                                    val imageAttemptProofMappingResponse =
                                        responseImageAttemptMapping.firstOrNull {
                                            it.referenceNumberList.contains(podReferenceNumber)
                                        }
                                    // The first signed URL of the matching mapping is the upload
                                    // target; with no match the piece is skipped and only logged.
                                    val s3ImagePath: String? = imageAttemptProofMappingResponse?.signedUrlList?.first()

                                    if (s3ImagePath != null) {
                                        createS3Transaction(
                                            dbHelper = dbHelper,
                                            urlString = piece.photo_path.toString(),
                                            s3Photo = s3ImagePath.toString(),
                                            uploadType = "S3_POD_IMAGE_PIECE_WISE",
                                            podReference = referenceNoFirst,
                                        )
                                    } else {
                                        Log.d("hello", "syncTransactionDeliveredSuccesss: URL IS NULL ")
                                    }
                                }

                            }
                        }
                        val pathForS3Sign = signaturePath
                        val pathForS3Photo = photoPath
                        val pathForDrsImage = drsImagePath
                        val pathForPremisePhoto = premisePhotoPath
                        val pathForKYCPhoto = kycPhoto
                        // POD and signature images need only a local path; KYC, DRS and premise
                        // images also need a non-empty URL from the response before they are
                        // queued.
                        if (pathForS3Photo != null && !pathForS3Photo.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper, pathForS3Photo, photoImage,
                                "S3_POD_IMAGE", referenceNoFirst
                            )
                        }
                        if (kycImage != null && !kycImage.isNullOrEmpty() && pathForKYCPhoto != null && !pathForKYCPhoto.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper, pathForKYCPhoto, kycImage,
                                "S3_KYC_IMAGE", referenceNoFirst
                            )
                        }
                        if (pathForS3Sign != null && !pathForS3Sign.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper, pathForS3Sign, signatureImage,
                                "S3_SIGNATURE_IMAGE", referenceNoFirst
                            )
                        }
                        if (drsImage != null && !drsImage.isNullOrEmpty() && pathForDrsImage != null && !pathForDrsImage.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper, pathForDrsImage, drsImage,
                                "S3_DRS_IMAGE", referenceNoFirst
                            )
                        }
                        if (premiseImage != null && !premiseImage.isNullOrEmpty() && pathForPremisePhoto != null && !pathForPremisePhoto.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper, pathForPremisePhoto, premiseImage,
                                "S3_PREMISE_IMAGE", referenceNoFirst
                            )
                        }
                    }
                } else if (data.data.get(0).success == "false") {
                    // The first result failed: unless a retry is asked for, every row in its
                    // consignment_result is deleted.
                    if (!data.data.get(0).should_retry()) {
                        val resultArray = data.data.get(0).consignment_result
                        for (i in resultArray) {
                            dbHelper.deleteTransactionById(i.transaction_id)
                        }
                    }
                }
                // Posted for every OK response, whichever branch ran.
                val dataLoaded = TaskListDataUpdated()
                EventBus.getDefault().post(dataLoaded)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * Called after each row deletion in the success handlers, so one response with several settled
     * rows emits SyncCompleted several times.
     */
    private fun communicateServiceFlow() {
        ServiceConnectionObject.emit(ServiceConnectionState.SyncCompleted)
    }

    /**
     * Queues one file for upload by inserting a POD row with local path, signed URL, upload type
     * and POD reference. Rows queued during the transaction stage are uploaded later in the same
     * pass, because startSyncing reads POD rows afterwards. Insert failures are reported and the
     * file is then not queued.
     */
    private fun createS3Transaction(
        dbHelper: DBHelper, urlString: String, s3Photo: String,
        uploadType: String, podReference: String
    ) {
        try {
            dbHelper.insertPODTransaction(urlString, s3Photo, uploadType, podReference)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * Replaces the consignments of the given object in place and returns it. Known statuses are
     * written back unchanged; for attempted, is_retained is copied from the first consignment only
     * when it is true, so a false value leaves the object's own flag as it was.
     */
    private fun createNewBulkArrayObject(
        currentBulkArrayObject: BulkArray,
        consignmentsFromTransactions: ArrayList<Consignment>
    ): BulkArray {
        try {
            currentBulkArrayObject.consignments = consignmentsFromTransactions
            val transactionStatus = currentBulkArrayObject.status

            if (transactionStatus != null) {
                when (transactionStatus) {
                    "pickup_completed" -> {
                        currentBulkArrayObject.status = "pickup_completed"
                    }
                    "not_picked_up" -> {
                        currentBulkArrayObject.status = "not_picked_up"
                    }
                    "attempted" -> {
                        currentBulkArrayObject.status = "attempted"

                        if (consignmentsFromTransactions.size > 0
                            && consignmentsFromTransactions[0].is_retained != null
                        ) {
                            val isRetained = consignmentsFromTransactions[0].is_retained
                            if (isRetained == true) {
                                currentBulkArrayObject.is_retained = isRetained
                            }
                        }
                    }
                    "delivered" -> {
                        currentBulkArrayObject.status = "delivered"
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
        return currentBulkArrayObject
    }


    /**
     * Wraps one BulkArray into the status post body, copying rider_id into worker_id and the trip
     * id; syncTransactionDeliveredSuccesss later reads bulk_array[0] from this model.
     */
    private fun createPostJSONModel(bulkArrayObject: BulkArray): UpdateStatusPostModel {
        val bulkArrays = ArrayList<BulkArray>()
        val jsonInfo = UpdateStatusPostModel()

        try {
            bulkArrays.add(bulkArrayObject)
            jsonInfo.worker_id = bulkArrayObject.rider_id
            jsonInfo.trip_id = bulkArrayObject.trip_id
            jsonInfo.bulk_array = bulkArrays

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }

        return jsonInfo
    }

    /**
     * Builds the pickup status body with exactly one task model, plus the proof image and video
     * lists of the array object, or null lists when it is null.
     */
    private fun buildUpdatePickupTaskStatusPostModel(
        isAdHocPickup: Boolean,
        bulkArrayObject: BulkPickupArray?
    ): UpdatePickupTaskStatusPostModel {
        val model = UpdatePickupTaskStatusPostModel()
        val tasks = ArrayList<PickupTaskModel>()

        tasks.add(buildPickupTaskModel(isAdHocPickup, bulkArrayObject))
        model.tasks = tasks
        model.poc_image_list = if (bulkArrayObject == null) null else bulkArrayObject.poc_image_list
        model.poc_video_list = if (bulkArrayObject == null) null else bulkArrayObject.poc_video_list
        return model
    }

    /**
     * Maps the first pickup task of the array, together with array-level fields such as comment,
     * timestamp, location, reschedule date and time slot, into the request model. Further tasks
     * are ignored, and missing input or an empty task list gives an empty model.
     */
    private fun buildPickupTaskModel(
        isAdHocPickup: Boolean,
        bulkArrayObject: BulkPickupArray?
    ): PickupTaskModel {
        if (bulkArrayObject == null || bulkArrayObject!!.pickupTasks == null || bulkArrayObject!!.pickupTasks.size == 0)
            return PickupTaskModel()
        val model = PickupTaskModel()
        val task = bulkArrayObject!!.pickupTasks[0]

        // OTP fields are sent only for regular pickups; ad-hoc pickups leave them unset.
        if (!isAdHocPickup) {
            model.isOTPValidated = task.isOTPValidated()
            model.otp = task.otp
        }
        model.worker_comment = bulkArrayObject!!.worker_comment
        model.timestamp = bulkArrayObject!!.timestamp
        model.transaction_id = task.transaction_id
        model.status = task.status
        model.id = task.id
        // customer_id is sent only while the SKIP_CUSTOMER_SELECTION feature is disabled.
        if (PickupManager.isToggleFeatureDisabled(PickupToggleFeatureFlags.SKIP_CUSTOMER_SELECTION))
            model.customer_id = task.customer_id
        model.address_line_1 = task.location_address_line_1
        model.address_line_2 = task.location_address_line_2
        model.pincode = task.location_pincode
        model.lat = bulkArrayObject!!.lat
        model.lng = bulkArrayObject!!.lng
        model.consignment_count = task.consignmentCount
        model.failure_reason = task.failureReason
        model.failure_reason_id = task.failureReasonId
        model.location_captured_at = bulkArrayObject!!.location_captured_at
        model.isADM = task.isADM
        model.arrival_time = task.getArrivalTime()
        model.arrival_lat = task.getArrival_lat()
        model.arrival_lng = task.getArrival_lng()
        model.pickup_start_time = task.pickupStartTime

        model.consignment_count = task.consignmentCount
        model.failure_reason_id = task.failureReasonId
        model.failure_reason = task.failureReason
        model.load_type = task.load_type
        model.bookingScanType = task.bookingScanType
        model.pickedUpChildConsignments = task.pickedUpChildConsignments
        model.numPieces = task.totalPieceCount
        model.rescheduled_date = bulkArrayObject!!.rescheduled_date
        model.time_slot = bulkArrayObject!!.time_slot
        model.pickup_timeslot_start =
            bulkArrayObject!!.pickup_timeslot_start
        model.pickup_timeslot_end = bulkArrayObject!!.pickup_timeslot_end

        // attemptProofMapping is copied only when set, leaving the model's own value otherwise.
        if (bulkArrayObject!!.attemptProofMapping != null) {
            model.attemptProofMapping = bulkArrayObject!!.attemptProofMapping
        }

        model.pickup_kyc_object = task.shipperKYC

        // Each consignment is copied field by field; a null consignment list leaves
        // model.consignments unset.
        if (task.consignments != null) {
            val consignments = java.util.ArrayList<PickupTaskConsignmentModel>()

            for (consignment in task.consignments) {
                val consignmentModel = PickupTaskConsignmentModel()

                consignmentModel.ebooking_number = consignment.ebooking_number
                consignmentModel.reference_number = consignment.reference_number
                consignmentModel.deliverylocation = consignment.deliverylocation
                consignmentModel.num_pieces = consignment.num_pieces
                consignmentModel.isIs_partial_picked = consignment.isPartialPicked
                consignmentModel.commodity_name = consignment.commodity_name
                consignmentModel.unlisted_commodity_name = consignment.unlisted_commodity_name

                // Weight comes from the task, not the consignment, and only for HYPERLOCAL pickups
                // in any letter case, so every consignment of such a task gets the same weight.
                if (task.pickup_type != null && task.pickup_type
                        .equals("HYPERLOCAL", ignoreCase = true)
                )
                    consignmentModel.weight = task.weight

                // payBasis is copied only for ad-hoc pickups and only when present.
                if (isAdHocPickup && consignment.payBasis != null)
                    consignmentModel.payBasis = consignment.payBasis


                // Exactly one of the HU status list and the piece status list is sent, chosen by
                // RiderUtils.isHusEnabled for each consignment.
                val husEnabled = RiderUtils.isHusEnabled()
                if (husEnabled) {
                    consignmentModel.setHuStatusList(consignment.hu_status_list)
                } else {
                    consignmentModel.pieceStatusList = consignment.piece_status_list
                }

                consignments.add(consignmentModel)
            }
            model.consignments = consignments
        }
        return model
    }

    /**
     * Posts one acceptance scan for a consignment, with its transaction id, scan time and delivery
     * slot from metadata and the row's reference, worker id and token. For each result, success
     * deletes the row and, when consignment data came back, stores it for that reference; failure
     * without retry deletes it. A 403 REQUEST_FORBIDDEN drops the row; offline nothing is sent.
     */
    private fun syncAcceptanceScanTransaction(it: Transaction, dbHelper: DBHelper) {
        val consignmentObject: com.garlafen.dtdc.riderapp.models.Consignment =
            RiderUtils.convertMetadataToTaskListDataObject(it.metaData)
        val prepareDRSPostData = PrepareDRSPostData()
        prepareDRSPostData.transaction_id = consignmentObject.transaction_id
        prepareDRSPostData.reference_number = it.referenceNumber
        prepareDRSPostData.scan_time = consignmentObject.scan_time
        prepareDRSPostData.accessToken = it.accessToken
        prepareDRSPostData.riderId = it.workerId
        prepareDRSPostData.delivery_time_slot = consignmentObject.delivery_time_slot

        val postModel = PrepareDRSPostModel()
        postModel.worker_id = prepareDRSPostData.riderId

        val preparePostData = arrayListOf(prepareDRSPostData)
        postModel.consignments = preparePostData

        if (NetworkReceiver.isConnected) {
            val headerMap = HeaderGenerator.createHeaderMap(this)
            headerMap.put("request-user-id", prepareDRSPostData.riderId)
            headerMap.put("request-access-token", prepareDRSPostData.accessToken)

            try {
                val response =
                    RiderApplication.riderService.postAllSelectedConsignments(headerMap, postModel)
                        .execute()
                retrofitSuccessDuplicateFunctionality(response)

                if (response.isSuccessful) {
                    try {
                        val data = response.body()
                        if (data!!.status != null && data!!.status.equals("OK", true)) {
                            for (i in data!!.data.indices) {
                                try {
                                    if (data.data.get(i).success) {
                                        dbHelper.deleteTransactionById(data.data.get(i).transaction_id)
                                        if (data.data.get(i).isConsignment_data_present) {
                                            dbHelper.updateConsignment(
                                                data.data.get(i).reference_number,
                                                null,
                                                RiderUtils.convertToJSONObject(data.data.get(i).consignment_data),
                                                null, null, null, null
                                            )
                                        }
                                    } else if (!data.data.get(i).isShould_retry) {
                                        dbHelper.deleteTransactionById(data.data.get(i).transaction_id)
                                    }
                                } catch (ex: java.lang.Exception) {
                                    ex.printStackTrace()
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                                }
                            }
                            // Posted after all results are handled, only for status OK.
                            val dataLoaded = TaskListDataUpdated()
                            EventBus.getDefault().post(dataLoaded)
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                    }
                } else {
                    val errorObject: Error? =
                        RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.string())
                            ?: return
                    if (errorObject!!.statusCode == forbiddenErrorCode
                        && errorObject.reason
                            .equals("REQUEST_FORBIDDEN", true)
                    ) {
                        dbHelper.deleteTransactionById(it.transactionId)
                    } else if (errorObject.statusCode == unAuthorizedCode) {
                        handleUnAuthorizedResponse()
                    }
                }

            } catch (ex: java.lang.Exception) {
                handleExecuteNetworkException(
                    ex,
                    "UPDATE_TRANSACTION_STATUS_SCANNED"
                )
            }
        }
    }

    /**
     * Turns an exception from a request into an Error with status -1 and the exception message,
     * posts it as a RetrofitErrorEvent with the tag naming the operation, and reports it to
     * Crashlytics; the row stays queued.
     */
    private fun handleExecuteNetworkException(ex: java.lang.Exception, tag: String?) {
        val error = Error(-1, ex.message)
        EventBus.getDefault().post(RetrofitErrorEvent(error, tag))
        ex.printStackTrace()
        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
    }

    /**
     * Shared reaction to a server response, run before the caller reads it. On success it compares
     * the x-duty-status header with the local SHIFT_ONLINE flag; on failure it parses the error
     * body and handles force update, wrong time and unauthorized responses. Its own failures are
     * reported and swallowed.
     */
    private fun retrofitSuccessDuplicateFunctionality(response: Response<*>) {
        val bus = EventBus.getDefault()
        if (response.isSuccessful) {
            val dutyStatus: String? = response.headers().get("x-duty-status")
            val currentStatus = RiderUtils.getSharedPrefs(RiderApplication.context)
                .getBoolean("SHIFT_ONLINE", false)

            Log.d(
                "hello",
                "current status :" + currentStatus + " from header : " + dutyStatus
            )

            // Example: SHIFT_ONLINE true and header false means the server sees the rider off
            // duty. In the background only API_RESPONSE_DUTY_SWITCH is stored; in the foreground
            // DutyStatusChangeEvent(false) is posted if it has a subscriber. A missing header or
            // matching states change nothing.
            if (dutyStatus != null && currentStatus && dutyStatus.equals("false", true)) {
                if (RiderUtils.isAppIsInBackground(RiderApplication.context)) {
                    //App in background, so put in local storage and use later
                    RiderUtils.getSharedPrefEditor(RiderApplication.context)
                        .putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply()
                } else if (bus.hasSubscriberForEvent(DutyStatusChangeEvent::class.java)) {
                    bus.post(DutyStatusChangeEvent(false))
                }
            } else if (!currentStatus && dutyStatus != null && dutyStatus.equals("true", true)) {
                // The opposite case, SHIFT_ONLINE false and header true, is handled the same way
                // with DutyStatusChangeEvent(true).
                if (RiderUtils.isAppIsInBackground(RiderApplication.context)) {
                    RiderUtils.getSharedPrefEditor(RiderApplication.context).putBoolean(
                        "API_RESPONSE_DUTY_SWITCH", true
                    ).apply()
                } else if (bus.hasSubscriberForEvent(DutyStatusChangeEvent::class.java)) {
                    bus.post(DutyStatusChangeEvent(true))
                }
            }
        } else {
            try {
                // peek reads the error body without consuming it, so the caller can still read it
                // with string() afterwards.
                val errorObject: Error? =
                    RetrofitErrorUtils.parseErrorResponse(response.errorBody()!!.source().peek().readUtf8())

                // A 403 with reason FORCE_UPDATE copies the update details from the error into an
                // AppUpdate.
                if (errorObject!!.statusCode == forbiddenErrorCode
                    && errorObject.reason != null
                    && errorObject.reason.equals("FORCE_UPDATE", true)
                ) {
                    val appUpdate = AppUpdate()
                    appUpdate.update_type = "FORCE_UPDATE"
                    appUpdate.message = errorObject.message
                    appUpdate.link = errorObject.app_link
                    appUpdate.app_link_side_load = errorObject.app_link_side_load
                    appUpdate.latest_version_code = errorObject.latest_version_code
                    appUpdate.min_supported_version_code =
                        errorObject.min_supported_version_code
                    appUpdate.isAllow_s3_update = errorObject.isAllow_s3_update


                    val appUpdateEvent = AppSettingsEvent()
                    appUpdateEvent.showOptionalUpdate = true
                    appUpdateEvent.appUpdate = appUpdate

                    // Posted sticky so a subscriber that registers later still receives the update
                    // prompt.
                    EventBus.getDefault().postSticky(appUpdateEvent)

                    Log.d("hello", "found 403, let's show the force update popup")
                } else if (errorObject.statusCode == forbiddenErrorCode
                    && errorObject.reason != null
                    && errorObject.reason.equals("WRONG_TIME", true)
                ) {
                    // WRONG_TIME is handed to RiderUtils.handleWrongTime with the parsed error.
                    RiderUtils.handleWrongTime(errorObject, RiderApplication.context)
                    Log.d("hello", "found 403, let's show wrong time popup")
                } else if (errorObject.statusCode == unAuthorizedCode) {
                    // Clears pending transactions and event files, forces a logout, then stops
                    // background services through RiderUtils.
                    handleUnAuthorizedResponse(true)
                    RiderUtils.stopBackgroundServices(RiderApplication.context)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
            }
        }
    }

    /**
     * Drops all queued event file entries and all transactions.
     */
    private fun deleteAllPendingSyncsUnauthorized(dbHelper: DBHelper) {
        dbHelper.deleteAllEventFiles()
        dbHelper.deleteAllTransactions()
    }

    /**
     * Always clears the queues; with shouldForceLogout it also logs out, posting LogoutEvent when
     * the app is in the foreground and has a subscriber, or storing APP_ERROR_FORCED_LOGOUT when
     * it is in the background.
     */
    private fun handleUnAuthorizedResponse(shouldForceLogout: Boolean = false) {
        deleteAllPendingSyncsUnauthorized(DBHelper(this))
        if (shouldForceLogout) {
            val bus = EventBus.getDefault()
            if (RiderUtils.isAppIsInBackground(RiderApplication.context)) {
                RiderUtils.getSharedPrefEditor(RiderApplication.context)
                    .putBoolean("APP_ERROR_FORCED_LOGOUT", true).apply()
            } else if (bus.hasSubscriberForEvent(LogoutEvent::class.java))
                bus.post(LogoutEvent(true, RiderApplication.context))
        }
    }

    /**
     * Posted from the worker thread, so EventBus subscribers in the default posting mode run on
     * that thread too.
     */
    private fun sendConsigmentsSyncCompleteEvent() {
        EventBus.getDefault().post(ConsignmentTransactionSyncComplete.newInstance())
    }

    private fun sendPickupTasksSyncCompleteEvent() {
        EventBus.getDefault().post(PickupTaskTransactionSyncComplete.newInstance())
    }

    companion object {
        /**
         * Action of the end-of-chain local broadcast.
         */
        private val ACTION_STRING_ACTIVITY = "toActivity"
        /**
         * Shared across instances: true while a chain is running, set by onCreate and requestSync,
         * cleared at the end of the chain and in onDestroy.
         */
        var isAlive = false
    }
}
