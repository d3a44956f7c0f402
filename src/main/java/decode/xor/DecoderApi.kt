package decode.xor

/** The type of a string decoder. */
interface DecoderApi
