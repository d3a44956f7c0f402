/*
 * Two checks guard a key exchange: verify fails once stopped is set, and verifyScheme fails when
 * the entity's refused set holds the scheme. Because stopped is volatile, a stop written on one
 * thread is seen by the next verify on another.
 */
package u4;

import app.keyexchange.KeyExchangeScheme;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Whether key exchanges may run, and which schemes each entity is refused. */
public final class ExchangeState
{

    /** Set once key exchanges are stopped. */
    public volatile boolean stopped;
    /** The schemes refused to an entity, by entity id. */
    public final Map<String, Set<KeyExchangeScheme>> refusedSchemes = new HashMap<>();

    /** Throws IllegalStateException once key exchanges are stopped. */
    public void verify()
    {
        if(stopped)
            throw new IllegalStateException("key exchanges are stopped");
    }

    /** Throws SecurityException when the entity is refused the scheme. */
    public void verifyScheme(String entityId, KeyExchangeScheme scheme)
    {
        // An entity with no entry is refused nothing, so an empty map lets every scheme through.
        Set<KeyExchangeScheme> refused = refusedSchemes.get(entityId);
        if(refused != null && refused.contains(scheme))
            throw new SecurityException(entityId + " is refused " + scheme);
    }
}
