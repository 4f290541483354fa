/*
 * UI state for one row in the piece selection list, pairing a piece with its selected flag.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import com.garlafen.dtdc.riderapp.models.PieceObject

sealed class PieceSelectionViewHolderState {

    data class PieceUpdate(
        val isSelected: Boolean,
        val pieceObject: PieceObject,
    ) : PieceSelectionViewHolderState()
}
