/*
 * Checks that each string decoder undoes itself, so decoding twice gives back the input, and that
 * NameValuePair prints its value before its name.
 */
package app.strings

import app.agents.AgentRegistry
import app.gameservices.SuspendedCallContinuation
import app.session.NameValuePair
import com.unity3d.player.UnityPlayerActivity
import decode.xor.XorStringDecoder
import org.junit.Assert.assertEquals
import org.junit.Test

class StringDecodersTest {
    @Test
    fun decodersUndoThemselves() {
        val input = "round trip 0123"
        val decoders = listOf<(String) -> String>(StringDecoder::decode, decode.StringDecoder::decode,
            XorStringDecoder::decode, SuspendedCallContinuation::decodeString, AgentRegistry::xorDecode,
            NameValuePair::xorDecode)
        for (decode in decoders) assertEquals(input, decode(decode(input)))
    }

    @Test
    fun nameValuePairShowsDetailThenLabel() {
        // adjustValue returns its argument unchanged, so the expected text is these pieces joined
        // as written.
        assertEquals(UnityPlayerActivity.adjustValue("2A1508112208090E2106111F040A22080B060B08191A1B140E014F49") + "v" +
            UnityPlayerActivity.adjustValue("495C4D1201141506175357") + "n" + UnityPlayerActivity.adjustValue("490D"),
            NameValuePair("n", "v").toString())
    }
}
