/* Stand-in for Pluto (com.ralvovio; not in the registry here): the base of its plugins, known by
 * an identifier. */
package com.ralvovio.plugin

abstract class Plugin(val identifier: String)
