/* Stand-in for Pluto (com.pluto; not in the registry here): the base of its plugins, known by
 * an identifier. */
package com.pluto.plugin

abstract class Plugin(val identifier: String)
