/*
 * Shows a single joke: the text comes from the "listItem" argument and the activity title from the
 * "Topic" argument. Every resume re-applies the text size from the "fontsize2" preference, so a
 * change made in settings shows on return.
 */
package com.zalterex.jokes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterex.Apti.R;

public class JokeDetailFragment extends Fragment {

    private TextView queNoView, detailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_hindi_jokes_detail, container, false);

        queNoView = (TextView) view.findViewById(R.id.txtQueNo);
        detailView = (TextView) view.findViewById(R.id.txtDetail);
        String listItem= getArguments().getString("listItem");

        detailView.setText(listItem);
        String topic = getArguments().getString("Topic").toString();
        getActivity().setTitle(topic);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        // The size is stored as a string and parsed here; with no saved value it is 20, and a
        // non-numeric value makes parseInt throw.
        int fontSize = Integer.parseInt(prefs.getString("fontsize2", "20"));
        detailView.setTextSize(fontSize);
    }


}
