/*
 * Stores objects in a SavedStateHandle as Gson JSON strings and reads them back as one object or a
 * typed list. Each reader returns null when the key is missing or its value is not a String.
 */
package com.garlafen.dtdc.riderapp.utils

import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> SavedStateHandle.getObject(key: String, gson: Gson = Gson()) : T? {
    val data =  get<Any>(key) as? String
    data?.let {
        return gson.fromJson(it, T::class.java)
    }
    return null
}

inline fun <reified T> SavedStateHandle.getListOfObject(key: String, gson: Gson = Gson()) : List<T>? {
    val data =  get<Any>(key) as? String
    data?.let {
        // The anonymous TypeToken subclass keeps the list's element type, which T::class.java
        // alone could not express.
        val type = object : TypeToken<List<T>>() {}.type
        return gson.fromJson(data, type)
    }
    return null
}

inline fun <reified T> SavedStateHandle.getArrayListOfObject(key: String, gson: Gson = Gson()) : ArrayList<T>? {
    val data =  get<Any>(key) as? String
    data?.let {
        val type = object : TypeToken<ArrayList<T>>() {}.type
        return gson.fromJson(data, type)
    }
    return null
}

fun <T> SavedStateHandle.setObject(key: String,objectOfT: T,  gson: Gson = Gson()) {
    // Writes the JSON string that the readers above parse.
    this[key] = gson.toJson(objectOfT)
}
