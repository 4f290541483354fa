/*
 * Returns true only for a non-null path that exists and is not a directory.
 */
package com.garlafen.dtdc.riderapp.utils

import java.io.File

fun File?.isFileOrDirectoryExist(): Boolean {
    return this != null && exists() && !isDirectory
}
