package n4;

/** The answer of a key exchange. */
public abstract class KeyExchangeData
{
}
