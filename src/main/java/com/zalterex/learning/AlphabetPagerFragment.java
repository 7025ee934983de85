/*
 * Hosts a swipeable series of learning items for one category and speaks each item aloud.
 * onCreateView queries the rows for the "CallFrom" category and copies each row's textToSpeech
 * into speechTexts. It then hands the open cursor to AlphabetPagerAdapter, which moves the cursor
 * to a page's position and packs that row into arguments for an AlphabetDetailFragment. Page
 * changes, the prev and next arrows and the replay button all route speech through currentText and
 * speakCurrent. Each view builds a new TextToSpeech engine, onInit reveals the pager once the
 * engine answers, and onDestroyView closes the cursor and database.
 */
package com.zalterex.learning;

import android.app.FragmentManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalterex.Apti.R;
import com.zalterex.common.HomeScreenActivity;
import com.zalterex.common.DatabaseHelper;

import java.util.Locale;

public class AlphabetPagerFragment extends Fragment implements TextToSpeech.OnInitListener {

    AlphabetPagerAdapter pagerAdapter;
    private ViewPager pager;
    /**
     * Row count of the current cursor, used as the bound checked by the next arrow.
     */
    private int itemCount;
    /**
     * Static so shutdownTts() can stop the engine from outside; each onCreateView shuts the old one
     * down and replaces it.
     */
    private static TextToSpeech tts;
    private DatabaseHelper database;
    /**
     * Speech text per row, indexed by cursor position, so speechTexts[page] is what each page
     * says.
     */
    String[] speechTexts;
    /**
     * Shared by onCreateView and the adapter. The adapter moves it, so after a getItem call it
     * rests on that item's row.
     */
    private Cursor cursor;
    public static int totalCount;
    /**
     * Text the engine speaks next. It is updated on page change and spoken again by the replay
     * button.
     */
    String currentText = "";
    String category = "";
    ProgressBar progressBar;
    int progress = 0;
    int startPage = 0;
    RelativeLayout navigationLayout;

    /**
     * Stops and releases the current engine, if there is one. The static field keeps pointing at
     * the released engine until a caller assigns a new one, as onCreateView and onActivityResult
     * do right after calling this.
     */
    public static void shutdownTts(){
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so quick swiping says only the newest item.
     * tts must be non-null here, which onCreateView ensures before any call.
     */
    private void speakCurrent() {
        Log.e("textToSpeech", currentText);
        tts.speak(currentText, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflate, container, savedInstanceState);
        View root_view = inflate.inflate(R.layout.frag_kids_learing_alphabet_pager, container, false);
        pager = (ViewPager) root_view.findViewById(R.id.pager);
        ImageView prevView = (ImageView) root_view.findViewById(R.id.prev);
        ImageView nextView = (ImageView) root_view.findViewById(R.id.next);
        ImageView replayView = (ImageView) root_view.findViewById(R.id.replay);
        navigationLayout = (RelativeLayout) root_view.findViewById(R.id.rlNavigation);

        // The static engine may belong to an earlier view, so it is released before this view's
        // engine is made. This fragment is the engine's init listener, and onInit shows the pager
        // when the engine reports back.
        shutdownTts();
        tts = new TextToSpeech(getActivity(), this);
        progressBar = (ProgressBar)root_view.findViewById(R.id.progressbar);
        progressBar.setProgress(progress);
        database = new DatabaseHelper(getActivity());
        category = getArguments().getString("CallFrom");
        ((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle(category);
        // Each category picks its rows from the content table. Color leaves out alphabetImage
        // because color pages draw a swatch from the alphabetFor hex value instead. Number rows
        // sort by CAST(alphabet AS INTEGER), so "10" comes after "9" instead of after "1".
        if ("Alphabet".equalsIgnoreCase(category)) {
            cursor = database.queryTable("category=" + "'" + "alphabet" + "'",
                    "alphabet,alphabetFor,textToSpeech,alphabetImage", "content");
        } else if ("Number".equalsIgnoreCase(category)) {
            cursor = database.queryTable("category=" + "'" + "Number" + "'" + " order by CAST(alphabet AS " +
                            "INTEGER)",
                    "alphabet,alphabetFor,textToSpeech,alphabetImage", "content");
        } else if ("Color".equalsIgnoreCase(category)) {
            cursor = database.queryTable("category=" + "'" + "Color" + "'",
                    "alphabet,alphabetFor,textToSpeech", "content");
        } else if ("Shape".equalsIgnoreCase(category)) {
            cursor = database.queryTable("category=" + "'" + "Shape" + "'",
                    "alphabet,alphabetFor,textToSpeech,alphabetImage", "content");
        }
        itemCount = cursor.getCount();
        speechTexts = new String[cursor.getCount()];

        // Fills speechTexts by cursor position: with three rows, positions 0, 1 and 2 receive the
        // three textToSpeech values in query order.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                speechTexts[cursor.getPosition()] = cursor.getString(cursor.getColumnIndex("textToSpeech"));
                cursor.moveToNext();
            }
        }
        /*Start Speaking*/
        currentText = speechTexts[0];
        speakCurrent();
        // Asks the platform whether voice data is installed; the answer arrives in
        // onActivityResult with request code 1.
        startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), 1);
        // The copying loop left the cursor past the last row, so it goes back to the first row
        // before the adapter starts reading it.
        cursor.moveToFirst();

        pagerAdapter = new AlphabetPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Speech follows the page index directly, so selecting page 2 speaks
                // speechTexts[2].
                currentText = speechTexts[position];
                speakCurrent();
                pagerAdapter.notifyDataSetChanged();
                HomeScreenActivity.onNavigation();
            }
        });

        prevView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // On the first page the arrow does nothing, so index -1 is never
                        // requested.
                        if (pager.getCurrentItem() > 0)
                            pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                }
        );


        nextView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (pager.getCurrentItem() < itemCount)
                            pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
        );

        replayView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        speakCurrent();
                    }
                }
        );
        return root_view;
    }

    /**
     * Builds page fragments on demand from the shared cursor. FragmentStatePagerAdapter keeps only
     * nearby pages alive and saves the state of the rest.
     */
    class AlphabetPagerAdapter extends FragmentStatePagerAdapter {

        public AlphabetPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return cursor.getCount();
        }

        @Override
        public Fragment getItem(int position) {
            AlphabetDetailFragment currentFragment = new AlphabetDetailFragment();
            // The cursor must sit on the page's row before any column is read. Every category
            // stores CallFrom, which AlphabetDetailFragment uses to pick its layout. Color bundles
            // carry no "Image", so the detail page skips decoding, and Shape bundles omit
            // alphabetFor.
            cursor.moveToPosition(position);
            Bundle bundle = new Bundle();
            if ("Alphabet".equalsIgnoreCase(category)) {
                bundle.putInt("CurrentAlphabet", position);
                bundle.putString("CallFrom", "Alphabet");
            } else if ("Number".equalsIgnoreCase(category)) {
                bundle.putInt("CurrentAlphabet", position);
                bundle.putString("CallFrom", "Number");
            } else if ("Color".equalsIgnoreCase(category)) {
                bundle.putInt("CurrentAlphabet", position);
                bundle.putString("CallFrom", "Color");
                bundle.putString("alphabet", cursor.getString(cursor.getColumnIndex("alphabet")));
                bundle.putString("alphabetFor", cursor.getString(cursor.getColumnIndex("alphabetFor")));
                bundle.putString("textToSpeech", cursor.getString(cursor.getColumnIndex("textToSpeech")));
            } else if ("Shape".equalsIgnoreCase(category)) {
                bundle.putInt("CurrentAlphabet", position);
                bundle.putString("CallFrom", "Shape");
                bundle.putString("alphabet", cursor.getString(cursor.getColumnIndex("alphabet")));
                bundle.putByteArray("Image", cursor.getBlob(cursor.getColumnIndex("alphabetImage")));
                bundle.putString("textToSpeech", cursor.getString(cursor.getColumnIndex("textToSpeech")));
            }
            // Alphabet and Number share the same text and image fields, so those fields are filled
            // once, after the category branches.
            if ("Alphabet".equalsIgnoreCase(category) || "Number".equalsIgnoreCase(category)) {
                bundle.putString("alphabet", cursor.getString(cursor.getColumnIndex("alphabet")));
                bundle.putString("alphabetFor", cursor.getString(cursor.getColumnIndex("alphabetFor")));
                bundle.putString("textToSpeech", cursor.getString(cursor.getColumnIndex("textToSpeech")));
                bundle.putByteArray("Image", cursor.getBlob(cursor.getColumnIndex("alphabetImage")));
            }
            currentFragment.setArguments(bundle);

            return currentFragment;
        }

    }


    /**
     * Called by the engine after construction. Either way the progress bar gives way to the pager
     * and arrows, so pages still work without speech. On success the US English voice is chosen,
     * and the current page is spoken unless that language is missing or unsupported.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            navigationLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                speakCurrent();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
            navigationLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Request code 1 is the voice-data check started in onCreateView. When data is present the
     * engine is rebuilt, which calls onInit again; otherwise the platform's installer activity is
     * opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                shutdownTts();
                tts = new TextToSpeech(getActivity(), this);
            } else {
                // missing data, install it
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);

            }

        }
    }

    /**
     * Releases the engine when the fragment itself is destroyed, on top of the cursor and database
     * cleanup done with the view.
     */
    @Override
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's cursor and database are opened again with the next view.
        cursor.close();
        database.close();
    }


}
