/* Stand-in for Pluto's Room database plugin (com.ralvovio; not in the registry here). */
package com.ralvovio.plugins.rooms.db

import com.ralvovio.plugin.Plugin

class PlutoRoomsDatabasePlugin(identifier: String) : Plugin(identifier)
