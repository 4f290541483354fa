/*
 * Marker read at runtime by HiddenAnnotationExclusionStrategy to drop classes or fields from Gson.
 */
package com.garlafen.dtdc.riderapp.models

import kotlin.reflect.KClass

@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Hidden(val condition: KClass<out MyCondition> = MyCondition::class)
