/*
 * Enumerates two media sources, gallery and camera.
 */
package com.garlafen.dtdc.riderapp.models

enum class MediaSource{
    GALLERY, CAMERA
}
