/*
 * Drives the apti app's home screen under Robolectric. Each test opens HomeScreenActivity as if
 * from the splash screen, reaches a screen by clicking home buttons and list rows, and checks
 * titles, list contents, option colors, stored answers and the score dialog. The "Apti" private
 * preferences hold the daily test number, the day it was chosen, and each test answer under "que_"
 * plus the question index, so several tests seed or read them directly. After the pager's Next or
 * Previous, tests call Screens.idle before reading the new page.
 */
package com.zalterex.common;

import static com.zalterex.common.Screens.click;
import static com.zalterex.common.Screens.clickRow;
import static com.zalterex.common.Screens.page;
import static com.zalterex.common.Screens.text;
import static com.zalterex.common.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zalterex.Apti.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The apti app's Tips, Practice questions and daily Test, from its home screen. */
@RunWith(RobolectricTestRunner.class)
public class AptiTest {

    /**
     * Radio ids in order, so option n uses OPTIONS[n - 1], and option numbers here run from 1 to
     * 4.
     */
    static final int[] OPTIONS = {R.id.rdb1, R.id.rdb2, R.id.rdb3, R.id.rdb4};

    HomeScreenActivity home;
    SharedPreferences prefs;

    @Before
    public void openHome() {
        home = Screens.open(new Intent().putExtra("callFrom", "splash"));
        prefs = home.getSharedPreferences("Apti", Context.MODE_PRIVATE);
    }

    /** Opens a list row from the home's button, as the topic and question lists do. */
    Fragment openTopic(int button, int topic) {
        click(top(home), button);
        clickRow(top(home), R.id.lstQuestionType, topic);
        return top(home);
    }

    RadioButton option(Fragment page, int option) {
        return page.getView().findViewById(OPTIONS[option - 1]);
    }

    /**
     * The page's correct option number, parsed from its Ans argument string, in the same 1 to 4
     * range that option() takes.
     */
    int answer(Fragment page) {
        return Integer.parseInt(page.getArguments().getString("Ans"));
    }

    @Test
    public void tipsShowTheTopicsTip() {
        click(top(home), R.id.btnTips);
        ListView topics = top(home).getView().findViewById(R.id.lstQuestionType);
        assertEquals("Averages", topics.getAdapter().getItem(0));
        assertEquals("Tips & Tricks", home.getTitle().toString());

        clickRow(top(home), R.id.lstQuestionType, 1);
        assertEquals("Percentage", home.getTitle().toString());
        WebView tip = top(home).getView().findViewById(R.id.tips);
        assertTrue(shadowOf(tip).getLastLoadDataWithBaseURL().data.startsWith("<h3>Percentage</h3>"));
    }

    @Test
    public void practiceQuestionsPageThroughATopic() {
        Fragment questions = openTopic(R.id.btnPracticeQue, 3);
        assertEquals("Division", home.getTitle().toString());
        ListView list = questions.getView().findViewById(R.id.lstQuestionType);
        // The Division topic lists 100 questions. The third row's text must match the question
        // shown after that row is clicked.
        assertEquals(100, list.getCount());
        String third = list.getAdapter().getItem(2).toString();

        clickRow(questions, R.id.lstQuestionType, 2);
        QuestionFragment pager = (QuestionFragment) top(home);
        Fragment page = page(pager);
        // The counter shows the one-based position over the total.
        assertEquals("3/100", text(page, R.id.txtQueNo));
        assertEquals(third, text(page, R.id.txtQue));

        int right = answer(page);
        // Picks a different option with no randomness: right answers 1, 2, 3 and 4 give 2, 3, 4
        // and 1, so it never equals the right one.
        int wrong = right % 4 + 1;
        option(page, wrong).performClick();
        option(page, right).performClick();
        // After a wrong click and then the right one, each option keeps its own color. Practice
        // answers are not stored, so que_2 stays absent.
        assertEquals(home.getColor(R.color.wrongAns), option(page, wrong).getCurrentTextColor());
        assertEquals(home.getColor(R.color.currectAns), option(page, right).getCurrentTextColor());
        assertFalse(prefs.contains("que_2"));

        pager.nextButton.performClick();
        Screens.idle();
        assertEquals("4/100", text(page(pager), R.id.txtQueNo));
        String question = text(page(pager), R.id.txtQue);

        SlidingUpPanelLayout panel = pager.getView().findViewById(R.id.sliding_layout);
        pager.explnLabel.performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        // The explanation's text before " =" is expected to restate the question that follows
        // "What is".
        assertTrue(question.startsWith("What is " + text(pager, R.id.txtExpln).split(" =")[0]));
        assertEquals(View.VISIBLE, pager.closeButton.getVisibility());
        pager.closeButton.performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(View.VISIBLE, pager.nextButton.getVisibility());

        // Previous from question 4 returns to question 3.
        pager.prevButton.performClick();
        Screens.idle();
        assertEquals("3/100", text(page(pager), R.id.txtQueNo));
    }

    int openTest() {
        click(top(home), R.id.btnTest);
        // Opening the test passes the chosen test number to the new fragment as its TestNo
        // argument.
        return top(home).getArguments().getInt("TestNo");
    }

    @Test
    public void testNumberIsTheNextOnANewDayAndWrapsAfterForty() {
        // The first open on an empty store gives test 1 and records the day in LastDay. Reopening
        // on the same day keeps test 1.
        assertEquals(1, openTest());
        int today = prefs.getInt("LastDay", 0);
        Screens.back(home);
        assertEquals(1, openTest());

        Screens.back(home);
        // Moving LastDay back one day acts as a new day, so the stored 7 advances to 8.
        prefs.edit().putInt("LastDay", today - 1).putInt("TestNo", 7).commit();
        assertEquals(8, openTest());

        Screens.back(home);
        // After 40 the next day wraps to 1, so the tests cycle through forty.
        prefs.edit().putInt("LastDay", today - 1).putInt("TestNo", 40).commit();
        assertEquals(1, openTest());
    }

    @Test
    public void submitScoresAnsweredWrongAndUnansweredApart() {
        // A leftover answer for question 9 is seeded, and the check after the loop shows it gone,
        // so earlier answers do not carry into the new test.
        prefs.edit().putInt("que_9", 3).commit();
        openTest();
        QuestionFragment pager = (QuestionFragment) top(home);
        for (int i = 0; i < 8; i++) {
            Fragment page = page(pager);
            assertEquals((i + 1) + "/10", text(page, R.id.txtQueNo));
            // The first seven questions get the right option, the eighth a wrong one, and the last
            // two stay unanswered.
            int chosen = i < 7 ? answer(page) : answer(page) % 4 + 1;
            option(page, chosen).performClick();
            // Each choice is stored as soon as it is clicked, under "que_" plus its zero-based
            // index.
            assertEquals(chosen, prefs.getInt("que_" + i, 0));
            pager.nextButton.performClick();
            Screens.idle();
        }
        assertEquals(0, prefs.getInt("que_9", 0));

        pager.submitButton.performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("10", ((TextView) score.findViewById(R.id.totalQue)).getText().toString());
        assertEquals("8", ((TextView) score.findViewById(R.id.attendedQue)).getText().toString());
        // Attended counts the 8 answered questions, and wrong counts only the one answered
        // wrongly, not the two skipped ones.
        assertEquals("7", ((TextView) score.findViewById(R.id.correctAns)).getText().toString());
        assertEquals("1", ((TextView) score.findViewById(R.id.wrongAns)).getText().toString());
        // The score is correct over total, so 7 of 10 gives 70%.
        assertEquals("You Scored 70%", ((TextView) score.findViewById(R.id.score)).getText().toString());
        assertEquals("Good\nkeep it up", ((TextView) score.findViewById(R.id.txt1)).getText().toString());
    }

    @Test
    public void submittingNothingScoresZero() {
        openTest();
        ((QuestionFragment) top(home)).submitButton.performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("0", ((TextView) score.findViewById(R.id.attendedQue)).getText().toString());
        assertEquals("0", ((TextView) score.findViewById(R.id.wrongAns)).getText().toString());
        // With nothing answered, both attended and wrong are 0, and the closing line is the lowest
        // one instead of "Good\nkeep it up".
        assertEquals("Best Luck next time", ((TextView) score.findViewById(R.id.txt1)).getText().toString());
    }

    @Test
    public void answersKeepTheirScoreWhenTheScreenTurns() {
        // Built through its own controller so the test can apply a configuration change to this
        // same activity.
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent().putExtra("callFrom", "splash")).setup();
        home = controller.get();
        openTest();
        QuestionFragment pager = (QuestionFragment) top(home);
        for (int i = 0; i < 2; i++) {
            option(page(pager), answer(page(pager))).performClick();
            pager.nextButton.performClick();
            Screens.idle();
        }
        // Copies the current configuration and changes only the orientation, so the controller
        // recreates the activity in landscape.
        Configuration turned = new Configuration(home.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        Screens.idle();
        ((QuestionFragment) top(controller.get())).submitButton.performClick();
        TextView correct = ShadowDialog.getLatestDialog().findViewById(R.id.correctAns);
        // After recreation, the top fragment comes from the new activity, and the two answers
        // given before the turn still score 2 correct.
        assertEquals("2", correct.getText().toString());
    }
}
