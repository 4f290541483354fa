package io.garlafen.mobile_library_baseutils.common.base

// marker interface
interface ViewState
