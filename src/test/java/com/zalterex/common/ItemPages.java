/*
 * Shared tests for the apps whose topics list numbered items and whose detail screen shows one
 * item per page with Previous and Next. Subclasses run under Robolectric and inherit both tests.
 * openItem opens the home as from the splash screen and clicks a topic row. It keeps that topic's
 * item list in items, then clicks an item row and returns the detail fragment.
 */
package com.zalterex.common;

import static com.zalterex.common.Screens.click;
import static com.zalterex.common.Screens.clickRow;
import static com.zalterex.common.Screens.text;
import static com.zalterex.common.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Fragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The item pages of the recipe and aarati apps: topic, numbered items, one item a page. */
public abstract class ItemPages {

    HomeScreenActivity home;
    ListView items;

    Fragment openItem(int topic, int item) {
        home = Screens.open(new Intent().putExtra("callFrom", "splash"));
        clickRow(top(home), R.id.lstQuestionType, topic);
        items = top(home).getView().findViewById(R.id.lstQuestionType);
        clickRow(top(home), R.id.lstQuestionType, item);
        return top(home);
    }

    int visibility(Fragment detail, int id) {
        return detail.getView().findViewById(id).getVisibility();
    }

    @Test
    public void itemPagesStepThroughTheTopicInTheSetFontSize() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("fontsize2", "28").commit();
        // Topic 0 has three items, so opening index 1 shows the position "2/3. " and uses that
        // item's list text as its title.
        Fragment detail = openItem(0, 1);
        assertEquals("1. ", ((TextView) items.getChildAt(0).findViewById(R.id.ListItemNo)).getText().toString());
        assertEquals(items.getAdapter().getItem(1), text(detail, R.id.txtQue));
        assertEquals("2/3. ", text(detail, R.id.txtQueNo));
        // The ingredents text is filled in, contains no markup, and takes the fontsize2 size of
        // 28.
        assertFalse(text(detail, R.id.ingredents).isEmpty() || text(detail, R.id.ingredents).contains("<"));
        assertEquals(28f, ((TextView) detail.getView().findViewById(R.id.ingredents)).getTextSize(), 0.01);

        click(detail, R.id.btnNext);
        assertEquals("3/3. ", text(detail, R.id.txtQueNo));
        // On the last item Next is INVISIBLE, and on the first item Previous is, so each button
        // still takes up its space in the layout.
        assertEquals(View.INVISIBLE, visibility(detail, R.id.btnNext));
        click(detail, R.id.btnPrev);
        click(detail, R.id.btnPrev);
        assertEquals("1/3. ", text(detail, R.id.txtQueNo));
        assertEquals(View.INVISIBLE, visibility(detail, R.id.btnPrev));
        assertEquals(View.VISIBLE, visibility(detail, R.id.btnNext));
    }

    @Test
    public void aSingleRowTopicHidesBothButtons() {
        // Topic 2 has a single item, so both buttons start out invisible.
        Fragment detail = openItem(2, 0);
        assertEquals("1/1. ", text(detail, R.id.txtQueNo));
        assertEquals(View.INVISIBLE, visibility(detail, R.id.btnPrev));
        assertEquals(View.INVISIBLE, visibility(detail, R.id.btnNext));
    }
}
