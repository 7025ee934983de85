/*
 * Exercises the HindiJokes app under Robolectric: topic rows with images from the type table, a
 * topic's joke list, and the joke pager with its Previous, Next, Share and Copy buttons. openJoke
 * opens the second topic and then its second joke. On the way, it checks that the list holds four
 * jokes and hides the item number. The font size comes from the fontsize2 default preference, set
 * before the pager opens.
 */
package com.zalterex.common;

import static com.zalterex.common.Screens.click;
import static com.zalterex.common.Screens.clickRow;
import static com.zalterex.common.Screens.page;
import static com.zalterex.common.Screens.text;
import static com.zalterex.common.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The HindiJokes app: topics with images, the joke pager, Share and Copy. */
@RunWith(RobolectricTestRunner.class)
public class HindiJokesTest {

    HomeScreenActivity home;

    /** Opens joke 1 of the second topic, Husband Wife. */
    Fragment openJoke() {
        home = Screens.open(new Intent().putExtra("callFrom", "splash"));
        clickRow(top(home), R.id.lstQuestionType, 1);
        ListView jokes = top(home).getView().findViewById(R.id.lstQuestionType);
        assertEquals(4, jokes.getCount());
        // Joke rows hide their number view, unlike the numbered "1. " rows of the item pages.
        assertEquals(View.GONE, jokes.getChildAt(0).findViewById(R.id.ListItemNo).getVisibility());
        clickRow(top(home), R.id.lstQuestionType, 1);
        return top(home);
    }

    @Test
    public void topicsShowTheirImageAndOneWithoutTypeRowShowsNone() {
        // Deleting Doctor's row from the type table before the home opens leaves that topic
        // listed, but without an image.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).database
                .execSQL("DELETE FROM type WHERE type = ?", new Object[] {"Doctor"});
        home = Screens.open(new Intent().putExtra("callFrom", "splash"));
        ListView topics = top(home).getView().findViewById(R.id.lstQuestionType);
        assertEquals("Doctor", ((TextView) topics.getChildAt(2).findViewById(R.id.txt1)).getText().toString());
        assertNotNull(((ImageView) topics.getChildAt(0).findViewById(R.id.image)).getDrawable());
        // The first topic still has a drawable, while Doctor's ImageView has none.
        assertNull(((ImageView) topics.getChildAt(2).findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void jokePagerPagesThroughTheTopicInTheSetFontSize() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("fontsize2", "24").commit();
        Fragment pager = openJoke();
        String second = text(page(pager), R.id.txtDetail);
        assertEquals("Husband Wife", home.getTitle().toString());
        // The string preference "24" becomes the joke text's size of 24.
        assertEquals(24f, ((TextView) page(pager).getView().findViewById(R.id.txtDetail)).getTextSize(), 0.01);

        // Starting on joke 2, Previous goes to joke 1. A second Previous stays there because it is
        // the first. Next then returns to joke 2.
        click(pager, R.id.btnPrev);
        String first = text(page(pager), R.id.txtDetail);
        click(pager, R.id.btnPrev);
        assertEquals(first, text(page(pager), R.id.txtDetail));
        click(pager, R.id.btnNext);
        assertEquals(second, text(page(pager), R.id.txtDetail));
    }

    @Test
    public void shareSendsTheJokeThroughAChooser() {
        Fragment pager = openJoke();
        String joke = text(page(pager), R.id.txtDetail);
        click(pager, R.id.btnShare);
        // Share starts a chooser that wraps an ACTION_SEND text/plain intent carrying the joke and
        // the app's share subject.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(joke, send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared text keeps its line breaks and contains no angle brackets, matching the
        // displayed text.
        assertTrue(joke.contains("\n") && !joke.contains("<"));
        assertEquals(home.getString(R.string.share_app_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void copyPutsTheJokeOnTheClipboard() {
        Fragment pager = openJoke();
        // Copy acts on the page shown after Next, the topic's third joke, and confirms with the
        // copy_msg toast.
        click(pager, R.id.btnNext);
        String joke = text(page(pager), R.id.txtDetail);
        click(pager, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(joke, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(home.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());
    }
}
