/*
 * Empty marker interface that UI state types can implement to share one common type.
 */
package com.garlafen.dtdc.riderapp.base

interface UIState
