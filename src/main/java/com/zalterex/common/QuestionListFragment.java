/*
 * Lists the item names of the "Topic" category, numbered from 1, and on a tap opens a detail
 * fragment for that row on top of the list. The string resource app_type picks the fragment class.
 * Each one receives Topic and SelQue, and the "apti" type also gets CallFrom and the list's row
 * count. Activity results delivered to this fragment are passed on to the detail fragment opened
 * most recently.
 */
package com.zalterex.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterex.Apti.R;
import com.zalterex.jokes.JokePagerFragment;

public class QuestionListFragment extends android.support.v4.app.Fragment {

    ListView listView;

    DatabaseHelper dbHelper;

    String topic;

    SharedPreferences prefs;

    TextView itemText;

    TextView itemNumber;
    /**
     * Detail fragment opened by the latest tap; null until the first tap.
     */
    android.support.v4.app.Fragment detailFragment;
    boolean detailShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Log.e("Fragment", "oncreate");
        View rootView;
        rootView = inflater.inflate(R.layout.activity_list, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the latest detail fragment gets the result; ones opened earlier from this list
        // receive nothing.
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lstQuestionType);

        dbHelper = new DatabaseHelper(getActivity());

        // setting listener to listView items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                HomeScreenActivity.showInterstitialEvery();
                Bundle b = new Bundle();
                // topic is read at tap time, after initViews has set it further down, so
                // registering the listener first still passes the right value.
                b.putString("Topic", topic);
                b.putInt("SelQue", position);
                String type = getString(R.string.app_type);
                if ("aarati".equals(type)) {
                    detailFragment = new DetailFragment();
                } else if ("recipe".equals(type)) {
                    detailFragment = new RecipeQuestionFragment();
                } else if ("apti".equals(type)) {
                    b.putString("CallFrom", "PracticeQue");
                    b.putInt("NoOfRows", listView.getCount());
                    detailFragment = new QuestionFragment();
                } else if ("HindiJokes".equals(type)) {
                    detailFragment = new JokePagerFragment();
                } else {
                    detailFragment = new DetailFragment();
                }

                detailFragment.setArguments(b);
                FragmentTransaction ft = ((HomeScreenActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                // add rather than replace keeps the list in the container beneath the detail; Back
                // pops the "third" entry and shows the list again.
                ft.add(R.id.frmContainer, detailFragment).addToBackStack("third");
                ft.commit();
                HomeScreenActivity.sessionCount++;
            }
        });

        HomeScreenActivity homeScreenActivity = (HomeScreenActivity) getActivity();
        homeScreenActivity.getSupportActionBar().setTitle(getArguments().getString("Topic"));

        topic = getArguments().getString("Topic");

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity()
                .getApplicationContext());
        // The names are loaded once here; the adapter keeps this array and never queries again.
        listView.setAdapter(new ItemAdapter(getActivity(), dbHelper.getItemNamesByCategory(topic)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class ItemAdapter extends BaseAdapter {

        String[] items;
        Activity activity;

        ItemAdapter(Activity activity, String[] items) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so onItemClick receives equal position and id
            // values.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View child = view;
            // A recycled row view is reused; only when none is given is a new row inflated.
            if (child == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                child = inflater.inflate(R.layout.activity_list_item, viewGroup, false);

            }

            // These fragment fields hold the views of whichever row was bound last.
            itemText = (TextView) child.findViewById(R.id.ListItem);
            itemNumber = (TextView) child.findViewById(R.id.ListItemNo);
            if ("HindiJokes".equals(getString(R.string.app_type))) {
                itemNumber.setVisibility(View.GONE);
            }

            // Example: position 0 is labelled "1. ".
            itemNumber.setText((i + 1) + ". ");
            itemText.setText(Html.fromHtml(items[i]));
            return child;
        }

    }
}
