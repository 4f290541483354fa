/*
 * Runtime marker read by HiddenAdhocAnnotationExclusionStrategy, kept apart from Hidden so each
 * strategy sees only its own.
 */
package com.garlafen.dtdc.riderapp.models

import kotlin.reflect.KClass

@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class HiddenAdhoc(val condition: KClass<out MyCondition> = MyCondition::class)
