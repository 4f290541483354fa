/* Stand-in for Pluto's network plugin (com.ralvovio; not in the registry here). */
package com.ralvovio.plugins.network

import com.ralvovio.plugin.Plugin

class PlutoNetworkPlugin(identifier: String) : Plugin(identifier)
