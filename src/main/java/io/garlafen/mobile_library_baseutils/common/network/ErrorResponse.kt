/*
 * Server error body. Only statusCode and message are constructor properties, so the fields below
 * are left out of equals, hashCode, toString and copy.
 */
package io.garlafen.mobile_library_baseutils.common.network

data class ErrorResponse(
    val statusCode: Int = 0,
    val message: String?
) {
    val code: String? = null
    val name: String? = null
    val reason: String? = null
    val allow_s3_update: Boolean? = null
    val latest_version_code: Int? = null
    val popup_title: String? = null
    val min_supported_version_code: Int? = null
    val app_link_side_load: String? = null
    val app_link: String? = null
}
