package u4;

/** The context of the message that a key exchange belongs to. */
public interface MessageContext
{
}
