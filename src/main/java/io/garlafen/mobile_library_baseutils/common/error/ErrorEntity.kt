/*
 * Lists the error outcomes the app can surface as one sealed hierarchy. Fixed conditions are
 * singleton objects compared by identity, and the data classes carry a message or code and compare
 * by value. FeatureErrorEntity is abstract, so code outside this module can add subtypes, and an
 * exhaustive when over ErrorEntity needs a branch for it.
 */
package io.garlafen.mobile_library_baseutils.common.error

sealed class ErrorEntity {
    object NetworkConnection : ErrorEntity()
    object BadRequest : ErrorEntity()
    object NoRolesAvailable : ErrorEntity()
    object NoLanguagesAvailable : ErrorEntity()
    object Forbidden : ErrorEntity()
    object UserNotFound : ErrorEntity()
    object FacebookLoginError : ErrorEntity()
    object NotFound : ErrorEntity()
    object InternalServerError : ErrorEntity()
    object AuthError : ErrorEntity()
    object UniqueConstraintError : ErrorEntity()
    object MalFormedJson : ErrorEntity()
    object SocketTimedOutException : ErrorEntity()
    object JsonSyntaxException : ErrorEntity()
    object IllegalStateException : ErrorEntity()
    object AndroidError : ErrorEntity()
    object UnSupportedMediaType : ErrorEntity()
    object UNKOWN : ErrorEntity()
    object None : ErrorEntity()
    /**
     * isBlocking defaults to false but is nullable and mutable, so a copy or a later assignment
     * can set it to null.
     */
    data class ErrorUI(val message: String, var isBlocking: Boolean? = false) : ErrorEntity()
    data class ServerError(var errorCode : Int = 0) : ErrorEntity()
    data class ServerErrorWithMessage(val message: String) : ErrorEntity()
    data class ApiRateLimitExceeded(val message: String): ErrorEntity()

    // Base for feature-specific errors defined outside this library
    abstract class FeatureErrorEntity : ErrorEntity()
}
