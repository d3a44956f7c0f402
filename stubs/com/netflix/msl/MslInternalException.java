// Stand-in for the MSL library's (com.netflix.msl) internal error exception, an outside library not built here.
package com.netflix.msl;

/** Thrown on an internal error, such as data of an unexpected type. */
public class MslInternalException extends RuntimeException {

    /**
     * The library's message-and-cause constructor is absent here.
     */
    public MslInternalException(String message) {
        super(message);
    }
}
