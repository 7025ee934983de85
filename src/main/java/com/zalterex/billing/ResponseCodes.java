/*
 * Turns a billing response code into a short text. Codes 0 to 8 index the SERVICE table, codes
 * from -1001 down index HELPER by their distance below -1001, and any other code becomes "Unknown
 * response" followed by the number.
 */
package com.zalterex.billing;

/**
 * Describes billing response codes: the billing service's 0 to 8 and the helper's own negative
 * codes from -1001 down.
 */
public final class ResponseCodes {

    private static final String[] SERVICE = {
            "OK", "User canceled", "Service unavailable", "Billing unavailable", "Item unavailable",
            "Developer error", "Error", "Item already owned", "Item not owned"};

    private static final String[] HELPER = {
            "Remote exception during initialization", "Bad response received",
            "Purchase signature verification failed", "Send intent failed", "User cancelled",
            "Unknown purchase response", "Missing token", "Unknown error",
            "Subscriptions not available", "Invalid consumption attempt",
            "Subscription update not available"};

    private ResponseCodes() {
    }

    public static String describe(int response) {
        if (response >= 0 && response < SERVICE.length) {
            return SERVICE[response];
        }
        // Maps -1001 to index 0 and -1011 to 10. -1000 gives -1, so it falls through to the
        // unknown text, as does any code below -1011.
        int helper = -1001 - response;
        if (helper >= 0 && helper < HELPER.length) {
            return HELPER[helper];
        }
        return "Unknown response " + response;
    }
}
