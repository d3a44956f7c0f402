/*
 * Wraps a status code in a data class, so ResponseStatus(0) equals OK and statuses compare by
 * code.
 */
package achievements

/**
 * The status of an answer from the achievements backend: OK, or the error code the backend gave.
 */
data class ResponseStatus(val code: Int) {
    companion object {
        @JvmField
        val OK = ResponseStatus(0)
    }
}
