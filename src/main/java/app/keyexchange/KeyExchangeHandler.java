/*
 * Answers key exchange requests by looking up keys for the identity named in the request.
 * createRequestData wraps incoming request data in a SessionConfig, and exchangeKeys expects that
 * type back. It checks the exchange state and the scheme, then reads the public key under the key
 * store's lock and the private key through the store. Which key must exist depends on whether the
 * identity is this handler's own.
 */
package app.keyexchange;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;

import d4.ErrorCode;

import java.security.PrivateKey;
import java.security.PublicKey;

import n4.ExchangeMode;
import n4.KeyExchangeResult;
import n4.KeyExchangeData;

import p4.RequestData;

import u4.ExchangeState;
import u4.MessageContext;

import l4.KeyStoreHolder;

public final class KeyExchangeHandler extends KeyExchangeBase
{

    public static char[] keyTable;
    static String unexpectedDataPrefix;
    public final String localIdentity;
    public final KeyStoreHolder keyStore;
    public final ExchangeState provider;

    static
    {
        initStrings(false);
    }

    /**
     * Passes KeyExchangeScheme.DEFAULT to the base class; the three arguments are kept as they
     * are.
     */
    public KeyExchangeHandler(KeyStoreHolder keyStore, ExchangeState exchangeState, String localIdentity)
    {
        super(KeyExchangeScheme.DEFAULT);
        this.keyStore = keyStore;
        provider = exchangeState;
        this.localIdentity = localIdentity;
    }

    @Override
    public final ExchangeRequest createRequestData(MessageContext context, RequestData requestData)
        throws MslEncodingException
    {
        // The context is not used; the request data is only wrapped.
        return new SessionConfig(requestData);
    }

    @Override
    public final KeyExchangeData exchangeKeys(MessageContext context, ExchangeRequest request)
    {
        try
        {
            PrivateKey privateKey;
            PublicKey publicKey;
            String identity;
            // Any other request type fails with MslInternalException naming its class.
            if(!(request instanceof SessionConfig))
                throw new MslInternalException((new StringBuilder()).append(unexpectedDataPrefix).append(request.getClass().getName()).append("").toString());
            SessionConfig sessionconfig = (SessionConfig)request;
            String entityId = sessionconfig.entityId;
            // Both checks run before any key lookup, so an exception from either ends the exchange
            // before the key store is read.
            provider.verify();
            provider.verifyScheme(entityId, scheme);
            identity = sessionconfig.keyId;
            synchronized(keyStore)
            {
                publicKey = keyStore.publicKeys.get(identity);
            }
            privateKey = keyStore.getPrivateKey(identity);
            // The local identity needs its private key but may lack a public one, while any other
            // identity needs a public key but may lack a private one. Example: a remote id with a
            // stored public key yields a result whose private key is null.
            if(identity.equals(localIdentity) && privateKey == null)
                throw new MslEntityAuthException(ErrorCode.PRIVATE_KEY_MISSING, identity).b(sessionconfig);
            if(!identity.equals(localIdentity) && publicKey == null)
                throw new MslEntityAuthException(ErrorCode.PUBLIC_KEY_MISSING, identity).b(sessionconfig);
            return new KeyExchangeResult(entityId, privateKey, publicKey, ExchangeMode.DEFAULT);
        }
        catch(Throwable throwable)
        {
            // Passes each throwable on unchanged, checked ones included, rather than wrapping it.
            throw rethrow(throwable);
        }
    }

    public static void initStrings(boolean flag)
    {
        if(flag)
            initStrings(false);
        unexpectedDataPrefix = decode("");
    }

    // Decodes an obfuscated string by XOR with a generated key table.
    public static String decode(String s)
    {
        // Keeps its own table, built with a different step from ActivityTracker's, so a string
        // meant for one decode does not fit the other.
        int i = 3;
        if(keyTable == null)
        {
            keyTable = new char[32767];
            for(int k = 0; k < 32767; k++)
            {
                i = (i + (i ^ k) + 94) % 63;
                keyTable[k] = (char)i;
            }
        }
        char decoded[] = new char[s.length()];
        char source[] = s.toCharArray();
        for(int j = 0; j < s.length(); j++)
            decoded[j] += (char)(source[j] ^ keyTable[j]);
        return new String(decoded);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // exception leave undeclared; the return type only lets callers write throw rethrow(...).
        throw (T)thrown;
    }

}
