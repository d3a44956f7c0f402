/*
 * Maps each character of a string by XOR with the key-table entry at the same index. The
 * 0x7fff-entry table comes from a fixed recurrence seeded with 3, so every build yields the same
 * table.
 */
package app.gameservices

internal class SuspendedCallContinuation {

    companion object {
        @JvmField
        var decodeKeyTable: CharArray? = null

        // The key table is built on first use and shared by every later call.
        @JvmStatic
        fun decodeString(input: String): String {
            var key = 3

            if (decodeKeyTable == null) {
                val table = CharArray(0x7fff)
                val modulus = 63
                for (index in 0..0x7ffe) {
                    val next = ((index xor key) + (16 + key)) % modulus
                    key = next
                    table[index] = key.toChar()
                }
                decodeKeyTable = table
            }

            val dec = decodeKeyTable!!
            val cs = CharArray(input.length)
            val chars = input.toCharArray()
            // Inputs longer than the table throw ArrayIndexOutOfBoundsException.
            for (j in input.indices) {
                cs[j] = (cs[j].code + (chars[j].code xor dec[j].code)).toChar()
            }
            return String(cs)
        }
    }
}
