/*
 * Runs the inherited ItemPages tests for the aarati app and adds one: an item in the second topic,
 * Devi, hides its procedure view.
 */
package com.zalterex.common;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.view.View;

import com.zalterex.Apti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AaratiTest extends ItemPages {

    @Test
    public void anAaratiShowsNoMethod() {
        Fragment aarati = openItem(1, 0);
        assertEquals("Devi", home.getTitle().toString());
        assertEquals(View.GONE, visibility(aarati, R.id.procedure));
    }
}
