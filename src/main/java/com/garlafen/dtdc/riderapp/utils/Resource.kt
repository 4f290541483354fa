/*
 * Holds a result's data plus an optional error, as success or failure.
 */
package com.garlafen.dtdc.riderapp.utils

sealed class Resource<T>(val data: T, val error: Throwable? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Failure<T>(data: T, error: Throwable?) : Resource<T>(data, error)
}
