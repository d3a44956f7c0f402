/*
 * Copies entityId and keyId out of RequestData at construction, so later changes to that object
 * are not seen; a null requestData throws.
 */
package app.keyexchange;

import p4.RequestData;

/** The request of a key exchange: the entity asking and the id of the keys it asks for. */
public final class SessionConfig extends ExchangeRequest
{

    public final String entityId;
    public final String keyId;

    public SessionConfig(RequestData requestData)
    {
        entityId = requestData.entityId;
        keyId = requestData.keyId;
    }
}
