/*
 * Checks that each status error's toString is its class prefix followed by the status code's name,
 * and that DetailedStatusError rejects a null code with IllegalArgumentException.
 */
package app.activity

import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Test

class StatusErrorTest {
    @Test
    fun describesItsStatusCode() {
        assertEquals(StatusCodeError.toStringPrefix + "NETWORK_ERROR", StatusCodeError(StatusCode.NETWORK_ERROR).toString())
        assertEquals(DetailedStatusError.toStringPrefix + "OK", DetailedStatusError(StatusCode.OK).toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun detailedErrorRefusesNullCode() {
        DetailedStatusError(null)
    }
}
