/*
 * Tests the learning app's home and its four category pagers (alphabets, numbers, colors and
 * shapes) under Robolectric, with the test calling onInit itself in place of the speech engine.
 * open checks that opening a category counts one navigation, reports the engine ready, and checks
 * that the pager and navigation bar are visible. The tests cover each category's page content and
 * image, a page whose image decode runs out of memory, and speech on page changes and replay. They
 * also cover the engine shutdown when the activity is destroyed and both results of the voice data
 * check.
 */
package com.zalterex.common;

import static com.zalterex.common.Screens.click;
import static com.zalterex.common.Screens.page;
import static com.zalterex.common.Screens.text;
import static com.zalterex.common.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import com.zalterex.Apti.R;
import com.zalterex.learning.AlphabetPagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The learning app's four pagers and their speech; the test plays the speech engine's part. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    ActivityController<HomeScreenActivity> controller;
    HomeScreenActivity home;

    @Before
    public void openHome() {
        // Built through a controller so a test can destroy the activity later and check the speech
        // engine shutdown.
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        home = controller.get();
        Screens.idle();
    }

    /** Opens a category's pager and answers its speech engine's start with SUCCESS. */
    AlphabetPagerFragment open(int button) {
        // navigationCount is static, so the check compares against its value before the click
        // rather than a fixed number.
        int navigations = HomeScreenActivity.navigationCount;
        click(top(home), button);
        assertEquals(navigations + 1, HomeScreenActivity.navigationCount);
        AlphabetPagerFragment pager = (AlphabetPagerFragment) top(home);
        pager.onInit(TextToSpeech.SUCCESS);
        // The pager and its navigation bar are expected to be visible once SUCCESS has been
        // reported.
        assertEquals(View.VISIBLE, pager.getView().findViewById(R.id.pager).getVisibility());
        assertEquals(View.VISIBLE, pager.getView().findViewById(R.id.rlNavigation).getVisibility());
        return pager;
    }

    ImageView image(Fragment pager) {
        return page(pager).getView().findViewById(R.id.alphabetImage);
    }

    String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void eachCategoryPagesThroughItsRows() {
        Fragment pager = open(R.id.btnAlphabets);
        assertEquals("Alphabet", home.getTitle().toString());
        assertEquals("A", text(page(pager), R.id.alphabet));
        assertEquals("Apple", text(page(pager), R.id.alphabetFor));
        // The apple picture decodes to a bitmap 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) image(pager).getDrawable()).getBitmap().getWidth());

        Screens.back(home);
        pager = open(R.id.btnNumbers);
        // Three Next presses land on the page whose number is "10".
        for (int i = 0; i < 3; i++) {
            click(pager, R.id.next);
        }
        assertEquals("10", text(page(pager), R.id.alphabet));

        Screens.back(home);
        pager = open(R.id.btnColor);
        // Color pages paint their color on the image's GradientDrawable background, and the first
        // is opaque red.
        assertEquals(0xffff0000, ((GradientDrawable) image(pager).getBackground()).getColor().getDefaultColor());
        click(pager, R.id.next);
        click(pager, R.id.next);
        assertEquals("White", text(page(pager), R.id.alphabet));
        View card = page(pager).getView().findViewById(R.id.card_view);
        // The third color page, White, has a gray card background.
        assertEquals(0xff808080, ((ColorDrawable) card.getBackground()).getColor());

        Screens.back(home);
        pager = open(R.id.btnShape);
        assertEquals("Circle", text(page(pager), R.id.alphabetFor));
        // Shape pages hide the letter view and put the shape's name in alphabetFor.
        assertEquals(View.GONE, page(pager).getView().findViewById(R.id.alphabet).getVisibility());
        assertEquals(400, ((BitmapDrawable) image(pager).getDrawable()).getBitmap().getWidth());
    }

    /** A decoder that has run out of memory. */
    @Implements(BitmapFactory.class)
    public static class OutOfMemoryDecoder extends ShadowBitmapFactory {
        /**
         * Replaces BitmapFactory.decodeByteArray in tests configured with this shadow, so every
         * decode fails with OutOfMemoryError.
         */
        @Implementation
        protected static Bitmap decodeByteArray(byte[] data, int offset, int length) {
            throw new OutOfMemoryError();
        }
    }

    @Test
    @Config(shadows = OutOfMemoryDecoder.class)
    public void aPictureTooLargeToDecodeLeavesThePageWithoutImage() {
        Fragment pager = open(R.id.btnAlphabets);
        assertEquals("A", text(page(pager), R.id.alphabet));
        // The error does not stop the page: its letter still shows, and the image has no drawable.
        assertNull(image(pager).getDrawable());
    }

    @Test
    public void eachPageIsSpokenAndTheEngineStopsWithTheHome() {
        Fragment pager = open(R.id.btnAlphabets);
        // Opening speaks the first page as letter, " for ", word.
        assertEquals("A for Apple", spoken());
        int navigations = HomeScreenActivity.navigationCount;
        click(pager, R.id.next);
        assertEquals("B for Ball", spoken());
        // Next counts as a navigation too, just as opening a category does.
        assertEquals(navigations + 1, HomeScreenActivity.navigationCount);
        click(pager, R.id.prev);
        assertEquals("A for Apple", spoken());
        int said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size();
        click(pager, R.id.replay);
        // Replay speaks the same text again, adding exactly one entry to the spoken list.
        assertEquals(said + 1, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());
        assertEquals("A for Apple", spoken());

        // Destroying the activity runs its onDestroy, which shuts down the engine through
        // AlphabetPagerFragment.shutdownTts.
        controller.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void voiceDataCheckMakesANewEngineOrAsksToInstall() {
        open(R.id.btnAlphabets);
        ShadowActivity activity = shadowOf(home);
        ShadowActivity.IntentForResult check = activity.getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        // The pager starts the voice data check for a result with request code 1.
        assertEquals(1, check.requestCode);

        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        activity.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        // A passing check replaces the engine with a new instance and shuts down the old one.
        assertNotSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(shadowOf(engine).isShutdown());

        activity.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        // A failing check starts the activity that installs voice data instead.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, activity.getNextStartedActivity().getAction());
    }
}
