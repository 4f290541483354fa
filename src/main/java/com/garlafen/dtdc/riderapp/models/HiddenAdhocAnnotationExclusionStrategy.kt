/*
 * Gson exclusion strategy that drops any class or field bearing @HiddenAdhoc, checking only
 * whether the annotation is present.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class HiddenAdhocAnnotationExclusionStrategy: ExclusionStrategy {
    override  fun shouldSkipClass(clazz: Class<*>): Boolean {
        return (clazz.getAnnotation(HiddenAdhoc::class.java) != null);
    }

    override  fun shouldSkipField(f: FieldAttributes): Boolean {
        return (f.getAnnotation(HiddenAdhoc::class.java) != null);
    }
}
