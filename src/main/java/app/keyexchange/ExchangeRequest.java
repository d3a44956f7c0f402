package app.keyexchange;

/** The request of a key exchange, as read by KeyExchangeBase.createRequestData. */
public abstract class ExchangeRequest
{
}
