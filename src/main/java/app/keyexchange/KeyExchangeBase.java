/*
 * Each subclass handles one scheme. createRequestData must run first to turn request data into an
 * ExchangeRequest, and exchangeKeys then answers that request.
 */
package app.keyexchange;

import com.netflix.msl.MslEncodingException;

import n4.KeyExchangeData;

import p4.RequestData;

import u4.MessageContext;

/** A key exchange of one scheme: it reads the request data and answers it with keys. */
public abstract class KeyExchangeBase
{

    /**
     * Final, and set once by the subclass constructor.
     */
    public final KeyExchangeScheme scheme;

    protected KeyExchangeBase(KeyExchangeScheme scheme)
    {
        this.scheme = scheme;
    }

    /** Reads the request of an exchange from its data. */
    public abstract ExchangeRequest createRequestData(MessageContext context, RequestData requestData)
        throws MslEncodingException;

    /** Answers the request with the keys of its entity. */
    public abstract KeyExchangeData exchangeKeys(MessageContext context, ExchangeRequest request);
}
