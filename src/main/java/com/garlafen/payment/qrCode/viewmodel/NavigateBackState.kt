/*
 * View states for the back-navigation decision, from checking through an ongoing or finished
 * payment to a new one.
 */
package com.garlafen.payment.qrCode.viewmodel

import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class NavigateBackState: ViewState {
    object checking : NavigateBackState()
    object paymentInProgress : NavigateBackState()
    object paymentSuccess : NavigateBackState()
    object newPayment : NavigateBackState()
}
