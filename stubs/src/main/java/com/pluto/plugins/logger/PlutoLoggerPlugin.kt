/* Stand-in for Pluto's logger plugin (com.pluto; not in the registry here). */
package com.pluto.plugins.logger

import com.pluto.plugin.Plugin

class PlutoLoggerPlugin(identifier: String) : Plugin(identifier)
