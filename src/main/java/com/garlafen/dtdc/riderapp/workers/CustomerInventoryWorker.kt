/*
 * Background job that, when the device is connected, fetches series data for all clients with a
 * blocking call. It stores that data in the local database if the response status is OK. Failed
 * HTTP responses go to the shared error handler, and successful ones go to the success handler
 * before the body is read.
 */
package com.garlafen.dtdc.riderapp.workers

import android.content.Context

import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.NetworkReceiver
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls

class CustomerInventoryWorker(ctx: Context, workerParams: WorkerParameters) :
    Worker(ctx, workerParams) {

    val context: Context = ctx

    /**
     * Returns success in every path, including no connection or an error response, so WorkManager
     * does not retry this work.
     */
    override fun doWork(): Result {
        if (NetworkReceiver.isConnected) {
            val clientsSeriesCall = RiderApplication.riderService.getSeriesForAllClients(
                HeaderGenerator.createHeaderMap(context)
            )
            val clientsSeriesResponse = clientsSeriesCall.execute()
            if (clientsSeriesResponse.isSuccessful) {
                RetrofitNetworkCalls.handleSuccess(clientsSeriesResponse, applicationContext)
                val customerInventoriesList = clientsSeriesResponse.body()
                customerInventoriesList?.let {
                    // The status comparison ignores case; any other status, or a null body, skips
                    // the database write.
                    if (it.status.equals("OK", ignoreCase = true)) {
                        RiderApplication.getDbHelper().insertCustomerInventoriesInDB(customerInventoriesList)
                    }
                }
            } else {
                RetrofitNetworkCalls.handleError(clientsSeriesResponse, applicationContext)
            }
        }

        return Result.success()
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        return super.getForegroundInfoAsync()
    }
}
