/*
 * Robolectric unit tests for the billing helper types. They cover how IabResult decides success
 * and builds its message, how IabException carries a result and a cause, how Inventory keeps
 * purchases and SKU details, and how CallbackReceiver relays a broadcast to its listener.
 */
package com.zalterex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void resultSucceedsOnlyOnZeroAndDescribesItsResponse() {
        assertTrue(new IabResult(0, null).isSuccess());
        // Any response other than 0 fails, including service code 7 and helper code -1005.
        assertTrue(new IabResult(7, "").isFailure());
        assertTrue(new IabResult(-1005, "x").isFailure());
        // A null or blank message leaves only the code's description. A non-blank message gets the
        // description appended in parentheses, as the next line shows for code 8.
        assertEquals("OK", new IabResult(0, " ").getMessage());
        assertEquals("Timed out (response: Item not owned)", new IabResult(8, "Timed out").getMessage());
        assertEquals("IabResult: Missing token", new IabResult(-1007, null).toString());
        // 9 is one past the service table and -1000 maps to helper index -1, so both give the
        // unknown text. -1011 maps to index 10, the last helper entry.
        assertEquals("Unknown response 9", ResponseCodes.describe(9));
        assertEquals("Unknown response -1000", ResponseCodes.describe(-1000));
        assertEquals("Subscription update not available", ResponseCodes.describe(-1011));
    }

    @Test
    public void exceptionCarriesItsResultAndMessage() {
        IllegalStateException cause = new IllegalStateException();
        IabException fromResponse = new IabException(6, "Failed", cause);
        // An exception built from a code and message formats its message the same way IabResult
        // does, and it keeps the given cause.
        assertEquals("Failed (response: Error)", fromResponse.getMessage());
        assertEquals(6, fromResponse.getResult().getResponse());
        assertSame(cause, fromResponse.getCause());
        IabResult result = new IabResult(3, null);
        IabException fromResult = new IabException(result);
        assertSame(result, fromResult.getResult());
        // Built from a result whose message is null, the exception's message is the bare
        // description.
        assertEquals("Billing unavailable", fromResult.getMessage());
        assertEquals("Billing unavailable", new IabException(3, null).getMessage());
    }

    @Test
    public void inventoryKeepsTheLatestPerSkuAndMatchesTypesExactly() {
        Inventory inventory = new Inventory();
        Purchase later = new Purchase("gold");
        // A second purchase for the same SKU replaces the first. Details for "monthly" likewise
        // end with the subs entry that was added last.
        inventory.addPurchase(new Purchase("gold"));
        inventory.addPurchase(later);
        assertSame(later, inventory.getPurchase("gold"));
        SkuDetails monthly = new SkuDetails("subs", "monthly");
        inventory.addSkuDetails(new SkuDetails("inapp", "monthly"));
        inventory.addSkuDetails(monthly);
        inventory.addSkuDetails(new SkuDetails("inapp", "gold"));
        // Type matching is case-sensitive, so the "SUBS" entry for yearly is counted in neither
        // list below.
        inventory.addSkuDetails(new SkuDetails("SUBS", "yearly"));
        assertSame(monthly, inventory.getSkuDetails("monthly"));
        assertEquals(Arrays.asList("monthly"), inventory.getSkusByType("subs"));
        // The replaced inapp entry for monthly no longer counts, which leaves only gold under
        // inapp.
        assertEquals(Arrays.asList("gold"), inventory.getSkusByType("inapp"));
    }

    @Test
    public void receiverCallsItsListenerOncePerBroadcast() {
        // A one-element array lets the lambda increment a counter, because locals captured by a
        // lambda must be effectively final.
        int[] calls = {0};
        new CallbackReceiver(() -> calls[0]++).onReceive(RuntimeEnvironment.getApplication(), new Intent("any"));
        assertEquals(1, calls[0]);
        // A null listener is tolerated: the broadcast is received without throwing, and the count
        // stays at 1.
        new CallbackReceiver(null).onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(1, calls[0]);
    }
}
