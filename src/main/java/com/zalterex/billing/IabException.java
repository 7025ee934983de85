package com.zalterex.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 *
 */
public class IabException extends Exception {
    IabResult result;

    public IabException(int response, String message) {
        // The IabResult builds the message, so the response description is appended to any
        // non-blank text.
        this(new IabResult(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Constructs an IabException with the specified result. */
    public IabException(IabResult r) {
        this(r, null);
    }

    /** Constructs an IabException with the specified result and an underlying cause. */
    public IabException(IabResult r, Exception cause) {
        // The exception message is the result's message, which already carries the response
        // description.
        super(r.getMessage(), cause);
        result = r;
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return result; }
};
