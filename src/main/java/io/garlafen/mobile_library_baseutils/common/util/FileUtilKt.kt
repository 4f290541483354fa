/*
 * Builds FileProvider URIs from the package name plus ".provider" and decodes content URIs into
 * bitmaps; the provider authority in the manifest must match.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException

private const val AUTHORITY = ".provider"

fun getUriForFile(context: Context, file: File): Uri {
    val authority = context.packageName + AUTHORITY
    return FileProvider.getUriForFile(context, authority, file)
}

@Throws(IOException::class)
fun Uri.toBitmap(context: Context): Bitmap {
    // A missing descriptor and an undecodable stream both surface as IOException; use closes the
    // descriptor before the null check.
    val parcelFileDescriptor = context.contentResolver.openFileDescriptor(this, "r")
        ?: throw IOException()
    val fileDescriptor = parcelFileDescriptor.fileDescriptor
    return parcelFileDescriptor.use {
        BitmapFactory.decodeFileDescriptor(fileDescriptor)
    } ?: throw IOException()
}
