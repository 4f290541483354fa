/* Stand-in for Pluto, the on-device debug inspector (com.pluto; not in the registry here). Its
 * screens are not rebuilt: the installer records the plugins and the notch state is kept. */
package com.pluto

import android.app.Application
import com.pluto.plugin.Plugin

object Pluto {
    internal var application: Application? = null
        private set
    internal val plugins = LinkedHashMap<String, Plugin>()
    internal var notchEnabled = false
        private set

    fun showNotch(state: Boolean) {
        notchEnabled = state
    }

    class Installer(private val application: Application) {
        private val plugins = LinkedHashMap<String, Plugin>()

        fun addPlugin(plugin: Plugin): Installer {
            plugins[plugin.identifier] = plugin
            return this
        }

        fun install() {
            Pluto.application = application
            Pluto.plugins.putAll(plugins)
        }
    }
}
