/* Stand-in for Pluto's logger plugin (com.ralvovio; not in the registry here). */
package com.ralvovio.plugins.logger

import com.ralvovio.plugin.Plugin

class PlutoLoggerPlugin(identifier: String) : Plugin(identifier)
