/*
 * Keeps a public and a private key per id in two maps that addKeyPair fills together, and a pair
 * stored again under the same id replaces both keys.
 */
package l4;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/** Holds key pairs by key id. Readers of publicKeys lock on the holder. */
public final class KeyStoreHolder
{

    public final Map<String, PublicKey> publicKeys = new HashMap<>();
    private final Map<String, PrivateKey> privateKeys = new HashMap<>();

    /** Stores both keys of the pair under the id. */
    public synchronized void addKeyPair(String id, KeyPair keyPair)
    {
        // Both puts happen in one synchronized call, so a reader holding the lock never sees a
        // public key without its private key.
        publicKeys.put(id, keyPair.getPublic());
        privateKeys.put(id, keyPair.getPrivate());
    }

    /** The private key stored under the id, or null. */
    public synchronized PrivateKey getPrivateKey(String id)
    {
        return privateKeys.get(id);
    }
}
