/*
 * Base view model that lazily creates two SingleLiveEvent fields: a String event named infoError
 * and a Boolean event named loading.
 */
package com.garlafen.dtdc.riderapp.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    val infoError: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val loading: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }

}
