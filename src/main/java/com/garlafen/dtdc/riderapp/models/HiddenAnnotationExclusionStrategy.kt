/*
 * Gson exclusion strategy that drops any class or field bearing @Hidden; whether it affects
 * writing or parsing depends on how it is registered.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class HiddenAnnotationExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return (clazz.getAnnotation(Hidden::class.java) != null);
    }

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return (f.getAnnotation(Hidden::class.java) != null);
    }
}
