/*
 * Two reasons a key exchange fails: no private key, or no public key.
 */
package d4;

/** Error codes of a failed key exchange. */
public enum ErrorCode
{
    PRIVATE_KEY_MISSING,
    PUBLIC_KEY_MISSING
}
