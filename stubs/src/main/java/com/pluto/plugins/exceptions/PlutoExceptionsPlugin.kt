/* Stand-in for Pluto's exceptions plugin (com.pluto; not in the registry here). */
package com.pluto.plugins.exceptions

import com.pluto.plugin.Plugin

class PlutoExceptionsPlugin(identifier: String) : Plugin(identifier)
