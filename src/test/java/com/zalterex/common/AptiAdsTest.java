/*
 * Checks that HomeScreenActivity shows its interstitial on every fifth counted navigation, whether
 * the count goes through showInterstitialEvery or onNavigation.
 */
package com.zalterex.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AptiAdsTest {

    @Test
    public void everyFifthNavigationShowsTheInterstitial() {
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // The counter is static and outlives each test, so it is reset after setup; otherwise the
        // fifth call could fall on a different navigation.
        HomeScreenActivity.navigationCount = 0;
        for (int i = 0; i < 4; i++) {
            HomeScreenActivity.showInterstitialEvery();
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        HomeScreenActivity.onNavigation();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Calls six to ten end on the tenth, adding exactly one more shown ad.
        for (int i = 0; i < 5; i++) {
            HomeScreenActivity.onNavigation();
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
