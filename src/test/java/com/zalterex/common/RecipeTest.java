/*
 * Opens item (1, 0) through the inherited openItem, checks the Sweets title on home, and then
 * checks that the procedure view holds non-empty text with no '<' at a text size of 20.
 */
package com.zalterex.common;

import static com.zalterex.common.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Fragment;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest extends ItemPages {

    @Test
    public void aRecipeShowsItsMethod() {
        Fragment recipe = openItem(1, 0);
        assertEquals("Sweets", home.getTitle().toString());
        // A '<' would mean markup was shown as raw text.
        assertFalse(text(recipe, R.id.procedure).isEmpty() || text(recipe, R.id.procedure).contains("<"));
        assertEquals(20f, ((TextView) recipe.getView().findViewById(R.id.procedure)).getTextSize(), 0.01);
    }
}
