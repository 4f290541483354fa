/* Stand-in for Pluto's network plugin (com.pluto; not in the registry here). */
package com.pluto.plugins.network

import com.pluto.plugin.Plugin

class PlutoNetworkPlugin(identifier: String) : Plugin(identifier)
