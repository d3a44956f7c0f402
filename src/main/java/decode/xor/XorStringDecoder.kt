/*
 * Uses the same scheme as StringDecoder but with a different constant in the recurrence, so its
 * cached key table and its output for a given input differ.
 */
package decode.xor

object XorStringDecoder: DecoderApi {
    @JvmField
    var keyTable: CharArray? = null

    @JvmStatic
    fun decode(encrypted: String): String {
        var seed = 3
        val table = keyTable ?: CharArray(0x7FFF).also { keys ->
            var prev = seed
            for (i in keys.indices) {
                // Entries are taken mod 63, so each key changes only the low six bits of a char.
                // Inputs longer than the 0x7FFF-entry table make table[i] throw.
                prev = (prev + (prev xor i) + 50 + 4) % 63
                keys[i] = prev.toChar()
            }
            keyTable = keys
        }
        val result = CharArray(encrypted.length)
        for (i in encrypted.indices) {
            result[i] = (result[i].code + (encrypted[i].code.xor(table[i].code))).toChar()
        }

        return String(result)
    }
}
