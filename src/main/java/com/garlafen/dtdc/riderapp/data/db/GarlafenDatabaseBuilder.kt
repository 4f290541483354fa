/*
 * Lazily builds and holds the single app-wide Room database on the application context, so every
 * caller of getInstance shares one instance.
 */
package com.garlafen.dtdc.riderapp.data.db

import android.content.Context
import androidx.room.Room

const val ROOM_DATABASE_NAME = "Garlafen_scan_db"

object GarlafenDatabaseBuilder {
	@Volatile
	private var instance: GarlafenDatabase? = null

	@JvmStatic
	fun getInstance(context: Context): GarlafenDatabase {
		if (instance == null) {
			// The second check inside the lock keeps two racing threads from building two
			// databases.
			synchronized(GarlafenDatabase::class) {
				if (instance == null) {
					instance = buildRoomDB(context)
				}
			}
		}
		return instance!!
	}

	private fun buildRoomDB(context: Context) =
		Room.databaseBuilder(context.applicationContext, GarlafenDatabase::class.java, ROOM_DATABASE_NAME)
				.fallbackToDestructiveMigration()
				.build()

}
