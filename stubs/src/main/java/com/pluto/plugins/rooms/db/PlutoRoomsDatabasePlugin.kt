/* Stand-in for Pluto's Room database plugin (com.pluto; not in the registry here). */
package com.pluto.plugins.rooms.db

import com.pluto.plugin.Plugin

class PlutoRoomsDatabasePlugin(identifier: String) : Plugin(identifier)
