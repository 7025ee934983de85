/*
 * Builds the home screen with three buttons, each of which puts a new screen into the activity's
 * frmContainer and adds it to the back stack, so Back returns here. The tips and practice buttons
 * open a TopicListFragment that is told which mode to use by a CallFrom string. The test button
 * picks a daily test number from the Apti preferences, clears the stored per-question answers and
 * opens a QuestionFragment in test mode. QuestionFragment reads the same Apti preferences file
 * when it scores the test.
 */
package com.zalterex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalterex.Apti.R;
import com.zalterex.topics.TopicListFragment;

import java.util.Calendar;
import java.util.Date;

public class HomePageFragment extends android.support.v4.app.Fragment {
	
	/**
	 * This editor lives as long as the view. The test button stages several writes on it and
	 * commits them together.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView  = inflater.inflate(R.layout.frag_apti_home_page,container,false);
		
		Button btnTips = (Button)  rootView.findViewById(R.id.btnTips);
		Button btnPractice = (Button)  rootView.findViewById(R.id.btnPracticeQue);
		Button btnTest = (Button)  rootView.findViewById(R.id.btnTest);
		prefs = getActivity().getSharedPreferences("Apti", Context.MODE_PRIVATE);
		editor  = prefs.edit();
		
		
		btnTips.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tips and practice open the same TopicListFragment. Only the CallFrom value tells
				// it which mode to show, and the back stack entry is named after that value.
				Bundle bundle = new Bundle();
				bundle.putString("CallFrom", "Tips");
				android.support.v4.app.FragmentManager fragmentMgr = ((HomeScreenActivity) getActivity()).getSupportFragmentManager();
				TopicListFragment frag = new TopicListFragment();
				frag.setArguments(bundle);

				fragmentMgr.beginTransaction().replace(R.id.frmContainer,frag,"").addToBackStack("Tips").commit();

			}
		});
		btnPractice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Bundle bundle = new Bundle();
				bundle.putString("CallFrom", "PracticeQue");
				android.support.v4.app.FragmentManager fragmentMgr = ((HomeScreenActivity) getActivity()).getSupportFragmentManager();
				TopicListFragment frag = new TopicListFragment();
				frag.setArguments(bundle);
				fragmentMgr.beginTransaction().replace(R.id.frmContainer,frag,"").addToBackStack("PracticeQue").commit();

			}
		});
		btnTest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					int lastDay;
					Date date = new Date(System.currentTimeMillis());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					// This is the day of the year, from 1 to 366. It is compared with the stored
					// LastDay, so the test number advances at most once per calendar day. For
					// example, on day 45 with LastDay 44, TestNo moves from 7 to 8 and LastDay
					// becomes 45.
					int day = calendar.get(Calendar.DAY_OF_YEAR);
					lastDay = prefs.getInt("LastDay", 0);
					int testNo;
					// A new test is served once per day
					if(day != lastDay)
					{
						testNo = prefs.getInt("TestNo", 0);
						testNo++;
						editor.putInt("TestNo", testNo);
						editor.putInt("LastDay", day);
						editor.commit();
					}
					else
					{
						// On the same day the stored number is reused. The default of 1 applies
						// only if no test was ever started.
						testNo = prefs.getInt("TestNo", 1);
					}
					// Keeps the served number in the range 1 to 40. A day that would reach 41
					// stores and serves 1 instead.
					if(testNo==41)
					{
						editor.putInt("TestNo", 1);
						editor.commit();
						testNo =1;
					}
					// Zeroes every saved answer from que_0 up to the totalQue resource count.
					// QuestionFragment counts a stored 0 as unanswered.
					for(int i=0;i<getResources().getInteger(R.integer.totalQue);i++)
					{
						editor.putInt("que_"+i, 0);
					}
					Bundle bundle = new Bundle();
					bundle.putString("CallFrom", "Test");
					bundle.putInt("TestNo", testNo);
					// This single commit also flushes the answer resets made in the loop above.
					editor.commit();
					android.support.v4.app.FragmentManager fragmentMgr = ((HomeScreenActivity) getActivity()).getSupportFragmentManager();
					android.support.v4.app.Fragment frag = new QuestionFragment();
					frag.setArguments(bundle);
					fragmentMgr.beginTransaction().replace(R.id.frmContainer,frag,"").addToBackStack("Test").commit();
				}catch(Exception e){
					e.printStackTrace();
				}

			}
		});

		return rootView;
	}
	/**
	 * Resets the action bar title on return, because the topic and question screens set it to the
	 * topic name.
	 */
	@Override
	public void onResume() {

		super.onResume();
			((HomeScreenActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
	}



}
