/*
 * Builds a new list of PieceObject entries from a list that may be null, copying each piece's
 * reference, quantity, COD, size, comment, media, payment and status fields and setting its
 * delivered, pickup, checked and scanned flags to false. A null or empty receiver gives an empty
 * list.
 */
package com.garlafen.dtdc.riderapp.models

fun ArrayList<PieceObject>?.mapToFailPieceList(): ArrayList<PieceObject> {
    val pieces = ArrayList<PieceObject>()
    this?.forEach { pieceObject ->

        pieces.add(PieceObject().apply {
            // Each entry is a new PieceObject, so clearing these four flags leaves the source
            // pieces' own flags unchanged.
            this.delivered = false
            this.pickup_completed = false
            this.checked = false
            this.scanned = false
            hu_number = pieceObject.hu_number
            reference_number = pieceObject.reference_number
            quantity = pieceObject.quantity
            totalQuantity = pieceObject.totalQuantity
            cod_amount = pieceObject.cod_amount
            reference_image_url = pieceObject.reference_image_url
            is_cod = pieceObject.is_cod
            length = pieceObject.length
            width = pieceObject.width
            weight = pieceObject.weight
            len = pieceObject.len
            worker_comment = pieceObject.worker_comment
            required_image_count = pieceObject.required_image_count
            required_video_count = pieceObject.required_video_count
            photo_path = pieceObject.photo_path
            this.payment_details =  pieceObject.payment_details
            status = pieceObject.status
        })
    }
    return pieces
}
