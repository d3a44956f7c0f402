// Stand-in for the MSL library's (com.netflix.msl) entity authentication exception, an outside library not built here.
package com.netflix.msl;

import d4.ErrorCode;

/** Thrown when an entity cannot be authenticated: its error code and the detail it is about. */
public class MslEntityAuthException extends Exception {

    /**
     * Here it extends Exception directly; in the MSL library it extends MslException.
     */
    public final ErrorCode error;
    /** The request data the error is about, once attached by b. */
    public Object requestData;

    public MslEntityAuthException(ErrorCode error, String detail) {
        super(error + ": " + detail);
        this.error = error;
    }

    /** Attaches the request data and returns this exception, to be thrown. */
    public MslEntityAuthException b(Object requestData) {
        this.requestData = requestData;
        return this;
    }
}
