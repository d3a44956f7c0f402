/*
 * A single mode, DEFAULT, which every KeyExchangeResult carries in mode.
 */
package n4;

/** The modes in which keys are handed out. */
public enum ExchangeMode
{
    DEFAULT
}
