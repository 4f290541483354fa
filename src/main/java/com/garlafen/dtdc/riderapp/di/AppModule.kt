/*
 * Registers the app's Koin dependencies: the local database helper and DAOs, shared preferences,
 * TinyDB, a request header map and the network stack. Network objects chain from a base URL and an
 * OkHttpClient carrying the header interceptor into Retrofit with Gson, then into the RiderService
 * proxy. Singles are built once per Koin container, while factories run again on every resolution.
 */
package com.garlafen.dtdc.riderapp.di

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.garlafen.dtdc.riderapp.data.dao.PickupConsignmentDao
import com.garlafen.dtdc.riderapp.data.dao.ScannedConsignmentDao
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.HeaderInterceptor
import com.garlafen.dtdc.riderapp.network.RiderService
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.getDBHelper
import com.garlafen.dtdc.riderapp.utils.getRiderAppSharedPref
import com.garlafen.dtdc.riderapp.utils.TinyDB
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    single { provideDBHelper(androidContext()) }
    // Unlike the other database providers, the Context here is resolved with get() rather than
    // androidContext().
    single { provideScannedDB(get()) }
    single { providePickupConsignmentDB(androidContext()) }

    factory { provideOkHttpClient(get()) }
    factory { provideHeadersInterceptor(androidContext()) }
    factory {
        provideOkHttpClient(get())
    }
    factory {
        provideOkHttpClient(get())
    }

    factory { provideBaseUrl(androidContext()) }
    // Arguments resolve by type: the String is the base URL factory below, and the OkHttpClient
    // comes from a client factory above.
    factory { provideRetrofit(get(), get()) }
    // As a single, the service is built once, so the base URL and client it captures stay fixed
    // until the Koin container is recreated.
    single { provideApiService(get()) }
    single { provideSharedPreference(androidContext()) }
    single { provideTinyDb(androidContext()) }
    factory { provideHeaders(androidContext()) }
}
//region provider methods
fun provideApiService(retrofit: Retrofit): RiderService {
    return retrofit.create(RiderService::class.java)
}

fun provideRetrofit(baseUrl:String, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

fun provideOkHttpClient(headerInterceptor: HeaderInterceptor): OkHttpClient {
    val builder = OkHttpClient().newBuilder()
    // The same constant, read as seconds, separately bounds reads, writes and connection setup.
    builder.readTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
    builder.writeTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
    builder.connectTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
    builder.addInterceptor(headerInterceptor)

    return builder.build()
}

private fun logNetworkMessage(message: String) {
    Log.w("NetworkLog", message)
}

fun provideSharedPreference(context: Context): SharedPreferences {
    return context.getRiderAppSharedPref()
}

fun provideDBHelper(context: Context): DBHelper {
    return context.getDBHelper()
}

fun provideHeaders(context: Context): HashMap<String, String> {
    return HeaderGenerator.createHeaderMap(context) as HashMap<String, String>
}

fun provideTinyDb(context: Context): TinyDB {
    return TinyDB(context)
}

fun provideScannedDB(context: Context) : ScannedConsignmentDao {
    // Both DAO providers take their DAO from the object returned by
    // GarlafenDatabaseBuilder.getInstance(context).
    return GarlafenDatabaseBuilder.getInstance(context).scannedConsignmentDao()
}

fun providePickupConsignmentDB(context: Context) : PickupConsignmentDao {
    return GarlafenDatabaseBuilder.getInstance(context).pickupConsignmentDao()
}

fun provideHeadersInterceptor(context: Context): HeaderInterceptor = HeaderInterceptor(context)

fun provideBaseUrl(context: Context): String {
    // When DEV_BASE_URL is not stored, the fixed URL is used; Retrofit rejects a base URL that
    // does not end in a slash.
    return context.getRiderAppSharedPref().getString("DEV_BASE_URL", null) ?: "https://app.riderapi.example/api/"
}
//endregion
