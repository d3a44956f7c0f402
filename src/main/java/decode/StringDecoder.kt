/*
 * Restores text by XORing each input char with the same-index entry of a key table that is built
 * on first use and cached in keyTable.
 */
package decode

object StringDecoder {
    @JvmField
    var keyTable: CharArray? = null

    @JvmStatic
    fun decode(encoded: String): String {
        var state = 3
        val table = keyTable ?: CharArray(0x7FFF).also { arr ->
            var t = state
            for (i in arr.indices) {
                t = (t + (t xor i) + 48 + 11) % 63
                arr[i] = t.toChar()
            }
            keyTable = arr
        }

        val result = CharArray(encoded.length)
        for (i in encoded.indices) {
            // result[i] is still zero here, so the sum is just the XOR. Key entries lie in 0..62.
            result[i] = (result[i].code + (encoded[i].code xor table[i].code)).toChar()
        }
        return String(result)
    }
}
