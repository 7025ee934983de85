/*
 * Shows the stored tip text for one topic as HTML in a WebView. The topic comes from the arguments
 * and is also set as the action bar title.
 */
package com.zalterex.common;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalterex.Apti.R;

public class TipsFragment extends android.support.v4.app.Fragment {
	
	DatabaseHelper dbHelper;
	String topic;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        rootView = inflater.inflate(R.layout.frag_apti_tip_tricks,
                    container, false);
        
        WebView tips = (WebView) rootView.findViewById(R.id.tips);
        dbHelper = new DatabaseHelper(getActivity());
        if(getArguments()!=null)
        {
        	((HomeScreenActivity)getActivity()).getSupportActionBar().setTitle(getArguments().getString("Topic"));
        	topic = getArguments().getString("Topic");
        	// sqlEscapeString quotes and escapes the topic, so a quote inside a topic name cannot
        	// break the where clause. Only the tip column of the tips table is read.
        	Cursor cursor = dbHelper.queryTable("topic="+DatabaseUtils.sqlEscapeString(String.valueOf(topic)), "tip", "tips");
        	// With no matching row the WebView stays empty. The cursor and helper are closed
        	// either way.
        	if(cursor.moveToFirst())
        		tips.loadDataWithBaseURL(null, cursor.getString(cursor.getColumnIndex("tip")), "text/html", "utf-8",
        				null);
        	cursor.close();
        	dbHelper.close();
        }
        return rootView;
    }
}
