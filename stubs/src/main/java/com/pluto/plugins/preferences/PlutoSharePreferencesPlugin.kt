/* Stand-in for Pluto's shared-preferences plugin (com.ralvovio; not in the registry here). */
package com.ralvovio.plugins.preferences

import com.ralvovio.plugin.Plugin

class PlutoSharePreferencesPlugin(identifier: String) : Plugin(identifier)
