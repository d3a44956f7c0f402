// Stand-in for the MSL library's (com.netflix.msl) encoding exception, an outside library not built here.
package com.netflix.msl;

/** Thrown when message data cannot be read. */
public class MslEncodingException extends Exception {
}
