/*
 * Immutable result holder that pairs a success flag with an optional error and optional data.
 */
package com.garlafen.dtdc.riderapp.base

data class GenericResult<out T>(
        val isSuccess: Boolean,
        val error: Throwable? = null,
        val data: T? = null)
