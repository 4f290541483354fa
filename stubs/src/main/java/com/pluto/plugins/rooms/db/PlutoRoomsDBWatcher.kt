/* Stand-in for Pluto's Room database plugin (com.pluto; not in the registry here): the
 * databases Pluto's browser would list, by name (the browser is not rebuilt). */
package com.pluto.plugins.rooms.db

import androidx.room.RoomDatabase

object PlutoRoomsDBWatcher {
    internal val watchList = LinkedHashMap<String, Class<out RoomDatabase>>()

    fun watch(name: String, dbClass: Class<out RoomDatabase>) {
        watchList[name] = dbClass
    }
}
