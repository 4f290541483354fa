/*
 * Holds either a Left error or a Right response; either runs the matching suspend function and
 * returns fnL's result, or Unit for Right.
 */
package io.garlafen.mobile_library_baseutils.common.util

sealed class Either<out L, out R> {

    data class Left<out L>(val error: L) : Either<L, Nothing>()

    data class Right<out R>(val reponse: R) : Either<Nothing, R>()

    fun <L> left(a: L) = Left(a)

    fun <R> right(b: R) = Right(b)

    suspend fun either(fnL: suspend (L) -> Any, fnR: suspend (R) -> Unit): Any =
        when (this) {
            is Left -> fnL(error)
            is Right -> fnR(reponse)
        }
}
