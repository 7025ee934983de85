package com.zalterex.billing;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get those by calling
 * {@link #getResponse} and {@link #getMessage()}, respectively. You
 * can also inquire whether a result is a success or a failure by
 * calling {@link #isSuccess()} and {@link #isFailure()}.
 */
public class IabResult {

    /**
     * Holds the response code
     */
    int response;
    /**
     * Holds the message accompanying the response code
     */
    String message;

    /**
     * Creates a new IabResult.
     *
     * @param response The response or ResultCode for the operation.
     * @param message  Possibly a message explaining the reason for the error
     */
    public IabResult(int response, String message) {
        this.response = response;
        // A null or blank message falls back to the description alone. Otherwise the description
        // is appended, e.g. "Timed out" becomes "Timed out (response: <description>)".
        if (message == null || message.trim().length() == 0) {
            this.message = ResponseCodes.describe(response);
        } else {
            this.message = message + " (response: " + ResponseCodes.describe(response) + ")";
        }
    }

    /**
     * Reports the response code of the operation.
     *
     * @return Status response code.
     */
    public int getResponse() {
        return response;
    }

    /**
     * Explains the result of the operation
     *
     * @return A string with a description of the outcome of the operation.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns true if the operation succeeded (response code 0).
     */
    public boolean isSuccess() {
        // Only code 0 counts as success; every other value, negatives included, is a failure.
        return response == 0;
    }

    /**
     * Returns true if the operation failed.
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * Returns the string description of this object.
     */
    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
