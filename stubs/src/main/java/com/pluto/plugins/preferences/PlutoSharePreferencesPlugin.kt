/* Stand-in for Pluto's shared-preferences plugin (com.pluto; not in the registry here). */
package com.pluto.plugins.preferences

import com.pluto.plugin.Plugin

class PlutoSharePreferencesPlugin(identifier: String) : Plugin(identifier)
