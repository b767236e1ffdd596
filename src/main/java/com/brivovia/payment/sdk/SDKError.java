/*
 * A checked exception for SDK failures that carries an integer code. The code stays -1 unless the
 * message-and-code constructor sets it.
 */
package com.brivovia.payment.sdk;

public class SDKError extends Exception {

    private static final long serialVersionUID = 5356015896608173582L;

    /**
     * Error code
     */
    private int code = -1;

    public SDKError() {
        super();
    }

    public SDKError(String detailMessage) {
        super(detailMessage);
    }

    public SDKError(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public SDKError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SDKError(Throwable throwable) {
        super(throwable);
    }

    /**
     * Returns -1 for errors built without a code, such as those from the Throwable constructors.
     */
    public int getCode() {
        return this.code;
    }
}
