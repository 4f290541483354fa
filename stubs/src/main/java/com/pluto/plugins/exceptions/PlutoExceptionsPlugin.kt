/* Stand-in for Pluto's exceptions plugin (com.ralvovio; not in the registry here). */
package com.ralvovio.plugins.exceptions

import com.ralvovio.plugin.Plugin

class PlutoExceptionsPlugin(identifier: String) : Plugin(identifier)
