/*
 * An immutable bundle of an entity id, both halves of a key pair and the exchange mode, held in
 * public final fields.
 */
package n4;

import java.security.PrivateKey;
import java.security.PublicKey;

/** The keys handed to an entity by a key exchange. */
public final class KeyExchangeResult extends KeyExchangeData
{

    public final String entityId;
    public final PrivateKey privateKey;
    public final PublicKey publicKey;
    public final ExchangeMode mode;

    /**
     * No argument is checked, so any field may be null.
     */
    public KeyExchangeResult(String entityId, PrivateKey privateKey, PublicKey publicKey, ExchangeMode mode)
    {
        this.entityId = entityId;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.mode = mode;
    }
}
