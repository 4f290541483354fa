/*
 * Defines a Koin module with no definitions, so loading it registers nothing.
 */
package io.garlafen.mobile_library_baseutils.common

import org.koin.dsl.module

val commonModule = module {

}
