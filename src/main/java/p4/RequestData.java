/*
 * Two public final strings, entityId and keyId, set by the constructor without any checks.
 */
package p4;

/** The data of a key request: the entity asking and the id of the keys it asks for. */
public final class RequestData
{

    public final String entityId;
    public final String keyId;

    public RequestData(String entityId, String keyId)
    {
        this.entityId = entityId;
        this.keyId = keyId;
    }
}
