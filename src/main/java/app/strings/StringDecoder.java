/*
 * Standalone decode routine with its own table of 32767 entries, built on the first call and
 * shared by all later calls.
 */
package app.strings;

public final class StringDecoder
{
    public static char[] keyTable;

    // Decodes an obfuscated string by XOR with a generated key table.
    public static String decode(String s)
    {
        int i;
        int j;
        i = 3;
        if(keyTable == null)
        {
            keyTable = new char[32767];
            for(int k = 0; k < 32767; k++)
            {
                i = (i + (i ^ k) + 86) % 63;
                keyTable[k] = (char)i;
            }

        }
        char decoded[] = new char[s.length()];
        char source[] = s.toCharArray();
        j = 0;
        // Runs until j reaches the input length, pairing char j with table entry j; the input must
        // be no longer than the table.
        do
        {
            if(j >= s.length())
                break;
            decoded[j] += (char)(source[j] ^ keyTable[j]);
            j++;
        } while(true);
        return new String(decoded);
    }
}
