/*
 * Pages through every joke of one topic, starting at the one tapped in the list. A single cursor
 * over the topic's "listItem" column is opened in onCreateView and closed in onDestroyView, and
 * the pager adapter and the share and copy buttons all share it. Each of them moves the cursor to
 * the row it needs before reading, so no code relies on where the cursor was left. Previous and
 * next buttons step the pager, and each page change calls the activity's showInterstitialEvery.
 */
package com.zalterex.jokes;

import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalterex.Apti.R;
import com.zalterex.common.DatabaseHelper;
import com.zalterex.common.HomeScreenActivity;

public class JokePagerFragment extends Fragment  {
    private DatabaseHelper dbHelper;
    ViewPager pager;
    ImageView prevButton,nextButton;
    private ImageView shareButton;
    private ImageView copyButton;
    Cursor cursor;
    private int selectedPosition;
    JokePagerAdapter pagerAdapter;
    int count;
    String topic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_hindi_jokes_pager, container, false);
        pager = (ViewPager)view.findViewById(R.id.pager);
        prevButton =(ImageView)view.findViewById(R.id.btnPrev);
        nextButton=(ImageView)view.findViewById(R.id.btnNext);
        shareButton=(ImageView)view.findViewById(R.id.btnShare);
        copyButton=(ImageView)view.findViewById(R.id.btnCopy);
        dbHelper=new DatabaseHelper(getActivity());
        // The tapped joke's index is used both as a cursor row and as the first page shown.
        selectedPosition=getArguments().getInt("SelQue");
        topic = getArguments().getString("Topic").toString();

        ((HomeScreenActivity)getActivity()).getSupportActionBar().setTitle(topic);

        cursor=dbHelper.getColumnByCategory(topic,"listItem");
        cursor.moveToPosition(selectedPosition);
        // The cached row count fixes the number of pages; the cursor is not requeried while this
        // view lives.
        count=cursor.getCount();
        pagerAdapter=new JokePagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Opens on the tapped joke rather than on page 0; the adapter is already set, so that page
        // exists.
        pager.setCurrentItem(selectedPosition);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The guard keeps the pager from being asked for page -1 while on the first joke.
            if(pager.getCurrentItem()>0)
                pager.setCurrentItem(pager.getCurrentItem()-1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pager.getCurrentItem()<count)
                    pager.setCurrentItem(pager.getCurrentItem()+1);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position=pager.getCurrentItem();
                // The adapter may have left the cursor on a neighbouring page it built ahead of
                // time, so the cursor is moved to the visible page before reading.
                cursor.moveToPosition(position);
                String text=cursor.getString(cursor.getColumnIndex("listItem"));
                shareText(text);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position=pager.getCurrentItem();
                // The same repositioning as for sharing, for the same reason.
                cursor.moveToPosition(position);
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("Hindi Joke",cursor.getString(cursor.getColumnIndex("listItem")));
                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(),getString(R.string.copy_msg),Toast.LENGTH_LONG).show();
            }
        });


        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                HomeScreenActivity.showInterstitialEvery();
                // Asks the pager to re-check the adapter; with the default item position the pages
                // already built stay in place.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    private void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // NEW_DOCUMENT lets the target picked in the chooser open as its own entry in recents
        // instead of inside this task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_app_subject));
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text );
        startActivity(Intent.createChooser(shareIntent, "Share Joke!"));
    }

    /**
     * Builds a fresh JokeDetailFragment for each page, passing the joke text and topic as
     * arguments; the state adapter may destroy off-screen pages and rebuild them, so getItem can
     * run again for the same position.
     */
    class JokePagerAdapter extends FragmentStatePagerAdapter {

        public JokePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            f=new JokeDetailFragment();
            // This moves the shared cursor, so no other code may trust its position after a page
            // is built.
            cursor.moveToPosition(position);
            Bundle bundle=new Bundle();
            bundle.putString("listItem",cursor.getString(cursor.getColumnIndex("listItem")));
            bundle.putString("Topic",topic);
            f.setArguments(bundle);
            return f;
        }

        @Override
        public int getCount() {
            return count;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's cursor and helper are opened again with the next view.
        cursor.close();
        dbHelper.close();
    }



}
