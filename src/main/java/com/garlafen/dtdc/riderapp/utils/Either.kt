/*
 * Holds either an error (Left) or a response (Right); either runs the matching function and
 * returns its result, which is Unit for Right.
 */
package com.garlafen.dtdc.riderapp.utils

sealed class Either<out L, out R> {
    data class Left<out L>(val error: L) : Either<L, Nothing>()
    data class Right<out R>(val reponse: R) : Either<Nothing, R>()

    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)

    fun either(fnL: (L) -> Any, fnR: (R) -> Unit): Any =
            when (this) {
                is Left -> fnL(error)
                is Right -> fnR(reponse)
            }
}
