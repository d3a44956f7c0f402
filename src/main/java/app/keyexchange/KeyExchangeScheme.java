/*
 * DEFAULT is the only constant that a KeyExchangeBase can be given, apart from null.
 */
package app.keyexchange;

/** The schemes of key exchange. */
public enum KeyExchangeScheme
{
    DEFAULT
}
