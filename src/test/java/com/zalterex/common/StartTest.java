/*
 * Runs the splash until it hands over to the home. It then checks that the database file is
 * SQLite, that the title is app_name, and that the home shows what the app_type resource calls
 * for.
 */
package com.zalterex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

/** Starts the app under test (each app's test run has its own) and checks its home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashPreparesTheDatabaseAndOpensTheHome() throws Exception {
        HomeScreenActivity home = Screens.start();
        String screen = Screens.screen(home);
        // Printed so a run's log shows the home screen, one text per line.
        System.out.println(screen);

        // Every SQLite file begins with "SQLite format 3" and a zero byte, so the first 15 bytes
        // identify the file whatever its name.
        File database = new File(home.getApplicationInfo().dataDir + "/databases/alllayout.xml");
        byte[] header = new byte[15];
        try (FileInputStream in = new FileInputStream(database)) {
            in.read(header);
        }
        assertEquals("SQLite format 3", new String(header, "US-ASCII"));
        assertEquals(home.getString(R.string.app_name), home.getTitle().toString());

        String type = home.getString(R.string.app_type);
        // The "apti" and "learning" types expect fixed menu texts in order. Any other type shows a
        // topic list, where recipe hides the home image and left-aligns row titles and HindiJokes
        // shows an image in each row.
        switch (type) {
            case "apti":
                assertTrue(screen.contains("Tips\nPractice questions\nTest\n"));
                break;
            case "learning":
                assertTrue(screen.contains("Alphabet\nNumber\nColor\nShape\nAd\n"));
                break;
            default:
                ListView topics = home.findViewById(R.id.lstQuestionType);
                assertTrue(topics.getChildCount() > 1);
                View row = topics.getChildAt(0);
                boolean recipe = "recipe".equals(type);
                boolean jokes = "HindiJokes".equals(type);
                assertEquals(recipe ? View.GONE : View.VISIBLE, home.findViewById(R.id.image).getVisibility());
                // Only the horizontal bits are compared, so a vertical gravity does not change the
                // result.
                assertEquals(recipe, (((TextView) row.findViewById(R.id.txt1)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT);
                ImageView topicImage = row.findViewById(R.id.image);
                assertEquals(jokes, topicImage.getVisibility() == View.VISIBLE && topicImage.getDrawable() != null);
        }
    }
}
