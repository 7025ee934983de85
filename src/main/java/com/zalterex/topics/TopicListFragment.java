/*
 * Lists topics from the database and opens the content of the one chosen. The "CallFrom" argument
 * and the package name pick both the list source (tip topics or categories) and the detail
 * fragment. That fragment is added over this list in the home activity's container and put on the
 * back stack. Rows of the HindiJokes app type also show each topic's image, read as a blob from
 * the database. The action bar title is reset on each resume because the detail screens change it.
 */
package com.zalterex.topics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterex.Apti.R;
import com.zalterex.common.DatabaseHelper;
import com.zalterex.common.HomeScreenActivity;
import com.zalterex.common.QuestionListFragment;
import com.zalterex.common.TipsFragment;

public class TopicListFragment extends Fragment {

    ListView topicList;

    DatabaseHelper dbHelper;

    SharedPreferences prefs;

    boolean notification=true;
    Fragment detailFragment;
    /**
     * Used when no arguments arrive; with arguments the field takes whatever "CallFrom" holds.
     */
    String callFrom="notApti";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_main, container, false);
        if (getArguments() !=null)
            callFrom= getArguments().getString("CallFrom");
        setupViews(view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to this fragment are passed on to the last detail fragment opened, if
        // there is one.
        if(detailFragment!=null)
        detailFragment.onActivityResult(requestCode, resultCode, data);
    }

    void loadTopics() {
        // Only the com.zalterex.Apti package tells tips apart from categories. Every other
        // package always lists categories.
        if (getActivity().getPackageName().equalsIgnoreCase("com.zalterex.Apti")) {
            if ("Tips".equalsIgnoreCase(callFrom)) {
                topicList.setAdapter(new TopicAdapter(getActivity(), dbHelper.getDistinctValues("topic", "tips")));
            } else
                topicList.setAdapter(new TopicAdapter(getActivity(), dbHelper.getCategories()));
        }
        else {
            topicList.setAdapter(new TopicAdapter(getActivity(), dbHelper.getCategories()));
        }
    }

    /**
     * Setup the views of the fragment
     *
     * @param v the view
     */
    void setupViews(View v) {
        ImageView image = (ImageView) v.findViewById(R.id.image);
        // The header image is hidden for the recipe app type.
        if ("recipe".equals(getString(R.string.app_type)))
            image.setVisibility(View.GONE);
        topicList = (ListView) v.findViewById(R.id.lstQuestionType);
        // The helper must exist before initPreferences runs, since that call goes on to
        // loadTopics.
        dbHelper = new DatabaseHelper(getActivity());
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HomeScreenActivity.showInterstitialEvery();
                Log.e("list", "Clicked");
                Bundle bundle = new Bundle();
                // The adapter's items are topic strings, so toString gives the topic name that is
                // passed on.
                bundle.putString("Topic", topicList.getAdapter().getItem(position).toString());
                bundle.putString("CallFrom", callFrom);
                // In the Apti package, "Tips" opens the tips screen and "PracticeQue" opens the
                // question list, each with its own title; every other package opens the question
                // list.
                if (getActivity().getPackageName().equalsIgnoreCase("com.zalterex.Apti")){
                    if ("Tips".equalsIgnoreCase(callFrom)) {
                        ((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle("Tips & Tricks");
                        detailFragment=new TipsFragment();
                    } else if ("PracticeQue".equalsIgnoreCase(callFrom)) {
                        ((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
                        detailFragment=new QuestionListFragment();
                    }
                }
                else
                    detailFragment=new QuestionListFragment();

                detailFragment.setArguments(bundle);
                FragmentTransaction transaction = ((HomeScreenActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                // add rather than replace keeps this list in the container beneath the detail
                // view, and the back stack entry lets Back remove the detail and show the list
                // again.
                transaction.add(R.id.frmContainer, detailFragment, "");
                transaction.addToBackStack("second");
                transaction.commit();
                // Counts opened topics on the activity's shared static counter.
                HomeScreenActivity.sessionCount++;
                Log.e("list", "commit");

            }
        });

        initPreferences();

    }

    void initPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        notification = prefs.getBoolean("notification", true);
        loadTopics();
    }

    /**
     * Resets the title on return, since the detail fragments set their own; the choice follows the
     * same package and CallFrom rules as the click handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity().getPackageName().equalsIgnoreCase("com.zalterex.Apti")){
            if ("Tips".equalsIgnoreCase(callFrom)) {
                ((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle("Tips & Tricks");
            } else if ("PracticeQue".equalsIgnoreCase(callFrom)) {
                ((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
            }
        }
        else
            ((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    /**
     * Adapts a plain array of topic names; each item is the name itself and its id is its index.
     */
    class TopicAdapter extends BaseAdapter {
        Activity activity;
        String topics[];

        TopicAdapter(Activity activity, String[] topics) {
            this.topics = topics;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return topics.length;
        }

        @Override
        public Object getItem(int position) {
            return topics[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled, and a new row is inflated only when the list has none to reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_que_type, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(R.id.txt1);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            // The app_type string resource chooses per build whether rows get images (HindiJokes)
            // and left-aligned text (recipe).
            String appType = getString(R.string.app_type);
            if ("HindiJokes".equals(appType)) {
                image.setVisibility(View.VISIBLE);
                // A recycled row drops its old image; it stays empty if nothing matches.
                image.setImageDrawable(null);
                // sqlEscapeString quotes the topic, so names with apostrophes keep the where
                // clause valid. Only the first matching row's image is used.
                Cursor c = dbHelper.queryTable("type=" + DatabaseUtils.sqlEscapeString(topics[position]), "type,image", "type");
                // moveToFirst returns false when the topic has no row, which leaves the image
                // empty.
                if (c.moveToFirst()) {
                    try {
                        byte[] imgByte = c.getBlob(c.getColumnIndex("image"));
                        image.setImageBitmap(BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length));
                    } catch (OutOfMemoryError err) {
                        err.printStackTrace();
                    }
                }
                // Closed on each path, so no cursor is left open for any row drawn.
                c.close();


            }
            if ("recipe".equals(appType)) {
                text.setGravity(Gravity.LEFT);
                // setTextAlignment defers to gravity here, so the LEFT gravity set just above
                // takes effect.
                text.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
            text.setText(topics[position]);
            return convertView;
        }
    }
}
