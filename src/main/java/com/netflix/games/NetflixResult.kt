/*
 * Results can only be built through withData and withError, so a result made here has either an
 * error or no error, never a half-made one.
 */
package com.netflix.games

/**
 * The answer the SDK hands a game: data on success, or an error with its code.
 */
class NetflixResult<T> private constructor(val data: T?, val error: Error?) {

    /** A failed call's code. */
    data class Error(val code: Int)

    /**
     * The error is checked first, so any result carrying an error prints only its code.
     */
    override fun toString() = if (error != null) "NetflixResult(error=${error.code})" else "NetflixResult(data=$data)"

    companion object {
        @JvmStatic
        fun <T> withData(data: T): NetflixResult<T> = NetflixResult(data, null)

        @JvmStatic
        fun <T> withError(code: Int): NetflixResult<T> = NetflixResult(null, Error(code))
    }
}
