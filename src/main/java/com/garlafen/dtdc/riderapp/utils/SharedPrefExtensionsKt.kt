/*
 * Saves objects to SharedPreferences as Gson JSON and reads them back as one object or a list.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> SharedPreferences.putObject(key: String,objectOfT: T,  gson: Gson = Gson()) {
    // apply() writes in the background, so this returns before the value reaches disk.
    edit().putString(key, gson.toJson(objectOfT)).apply()
}

inline fun <reified T> SharedPreferences.getObject(key: String, default: String, gson: Gson = Gson()) : T {
   // An absent key makes Gson parse the given default string, so it must be valid JSON for T.
   val data =  getString(key, default)
    return gson.fromJson(data, T::class.java)
}

inline fun <reified T> SharedPreferences.getListOfObject(key: String, default: String, gson: Gson = Gson()) : List<T> {
    val data =  getString(key, default)
    val type = object : TypeToken<List<T>>() {}.type
    return gson.fromJson(data, type)
}
