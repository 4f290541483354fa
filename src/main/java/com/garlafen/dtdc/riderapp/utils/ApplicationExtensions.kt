/*
 * Sets up the Pluto in-app debugging tool for an Application. initPluto installs the exceptions,
 * network, logger, Room database and shared-preferences plugins. After install() returns, it shows
 * the notch, sets crash and ANR handlers, registers the app database and plants a Timber tree. The
 * helpers after it are separate extension functions, and initPluto calls each one only after
 * install().
 */
package com.garlafen.dtdc.riderapp.utils

import android.app.Application
import android.util.Log
import com.pluto.Pluto
import com.pluto.plugins.exceptions.PlutoExceptions
import com.pluto.plugins.exceptions.PlutoExceptionsPlugin
import com.pluto.plugins.logger.PlutoLoggerPlugin
import com.pluto.plugins.logger.PlutoTimberTree
import com.pluto.plugins.network.PlutoNetworkPlugin
import com.pluto.plugins.preferences.PlutoSharePreferencesPlugin
import com.pluto.plugins.rooms.db.PlutoRoomsDBWatcher
import com.pluto.plugins.rooms.db.PlutoRoomsDatabasePlugin
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabase
import timber.log.Timber
import kotlin.system.exitProcess

fun Application.initPluto() {
    Pluto.Installer(this)
        .addPlugin(PlutoExceptionsPlugin("exceptions"))
        .addPlugin(PlutoNetworkPlugin("network"))
        .addPlugin(PlutoLoggerPlugin("logger"))
        .addPlugin(PlutoRoomsDatabasePlugin("rooms-database"))
        .addPlugin(PlutoSharePreferencesPlugin("garlafen_rider_app"))
        .install()
    // Passing true makes the Pluto notch visible right after install; togglePlutoHover can be
    // called again later with false to hide it.
    togglePlutoHover(true)
    setExceptionListener();
    watchRoomsDatabase();
    plantPlutoTimber();
}

fun togglePlutoHover(isEnabled: Boolean) {
    Pluto.showNotch(isEnabled)
}

fun Application.setExceptionListener() {
    PlutoExceptions.setExceptionHandler { thread, exception ->
        Log.e("exception_demo", "uncaught exception handled on thread: ${thread.name}", exception)
        // After logging, the uncaught-exception handler ends the process with exit status 0, while
        // the ANR handler below only logs.
        exitProcess(0)
    }
    PlutoExceptions.setANRHandler { thread, exception ->
        Log.e("anr_demo", "unhandled ANR handled on thread: ${thread.name}", exception)
    }
}

fun Application.watchRoomsDatabase() {
    // Registers GarlafenDatabase with the Pluto database plugin under the name given here.
    PlutoRoomsDBWatcher.watch("Garlafen_scan_db", GarlafenDatabase::class.java)
}

fun Application.plantPlutoTimber(){
    // Each call plants one more tree, so calling this twice would send every Timber message to
    // Pluto twice.
    Timber.plant(PlutoTimberTree())
}
