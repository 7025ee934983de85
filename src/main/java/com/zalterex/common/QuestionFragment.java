/*
 * Shows a pager of multiple-choice questions, all read from one shared database cursor, in either
 * test or practice mode as chosen by the CallFrom argument. In test mode, ten rows for the given
 * test number are loaded, a submit button appears and the explanation panel cannot be dragged. In
 * practice mode, the rows of one topic are loaded, the pager starts on the chosen question, and a
 * sliding panel shows the current question's explanation. The inner adapter builds one
 * AptiQuestionFragment per page from its cursor row and, in test mode, records the correct answer
 * for scoring. The cursor and database helper are closed when the view is destroyed.
 */
package com.zalterex.common;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalterex.Apti.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.DecimalFormat;

public class QuestionFragment extends android.support.v4.app.Fragment implements SlidingUpPanelLayout.PanelSlideListener{

	SlidingUpPanelLayout slidingLayout;
	ImageButton closeButton;
	ViewPager viewPager;
	TextView explnView,explnLabel;
	Button nextButton,prevButton;
	TextView submitButton;
	/**
	 * The starting page. Only practice mode sets it from SelQue, so a test starts on page 0.
	 */
	int position;
	int totalQuestions;
	String topic;
	DatabaseHelper dbHelper;
	/**
	 * A single cursor is shared by the adapter, the panel listener and the explanation text. Every
	 * reader moves it to the row it needs before reading.
	 */
	Cursor cursor;
	QuestionPagerAdapter pagerAdapter;
	int correctCount,unansweredCount;
	/**
	 * Holds the correct option for each test question, indexed by pager position. An entry is
	 * filled only once its page has been built.
	 */
	int[] answers = new int[10];
	SharedPreferences prefs;
	String callFrom="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_apti_pager, container,false);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		prevButton = (Button) rootView.findViewById(R.id.btnPrev);
		nextButton = (Button) rootView.findViewById(R.id.btnNext);
		explnView = (TextView) rootView.findViewById(R.id.txtExpln);
		explnLabel = (TextView) rootView.findViewById(R.id.lblExpln);
		submitButton = (TextView) rootView.findViewById(R.id.submit);
		closeButton = (ImageButton) rootView.findViewById(R.id.btnClose);
		slidingLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);

		prefs = getActivity().getSharedPreferences("Apti", Context.MODE_PRIVATE);
		dbHelper = new DatabaseHelper(getActivity());

		callFrom = getArguments().getString("CallFrom");
		if(getArguments()!=null)
		{

			if("Test".equalsIgnoreCase(getArguments().getString("CallFrom"))){

				submitButton.setVisibility(View.VISIBLE);
				explnView.setVisibility(View.GONE);

				slidingLayout.removePanelSlideListener(this);
				slidingLayout.setTouchEnabled(false);
				totalQuestions = 10;
				topic="Test";
				String selTestNo = String.valueOf(getArguments().getInt("TestNo"));
				// Test rows are selected where test_name equals the quoted test number. For
				// example, TestNo 8 gives test_name = '8'.
				String where = " test_name = '"+selTestNo+"'";
				String columns = "listItem,option1,option2,option3,option4,ans,expln";
				cursor = dbHelper.getRandomRows(where, columns);
				// The cursor is placed on the first row so the explanation text set below has a
				// row to read.
				cursor.moveToFirst();
			}
			else
			{

				explnView.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.GONE);
				slidingLayout.addPanelSlideListener(this);
				slidingLayout.setTouchEnabled(true);
				((HomeScreenActivity)getActivity()).getSupportActionBar().setTitle(getArguments().getString("Topic"));
				// Practice mode opens on the question picked in the topic list, takes its page
				// count from NoOfRows, and places the cursor on the matching row.
				position = getArguments().getInt("SelQue");
				topic = getArguments().getString("Topic");
				totalQuestions = getArguments().getInt("NoOfRows");
				cursor = dbHelper.getColumnByCategory(getArguments().getString("Topic").toString(), "listItem,option1,option2,option3,option4,ans,expln");
				cursor.moveToPosition(position);
			}
		}
		pagerAdapter = new QuestionPagerAdapter(
				getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
		// Shows the explanation of the row the cursor is on, which is the row for the starting
		// page.
		explnView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("expln"))));

		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		// Back collapses an expanded panel and consumes the key. In every other case the key is
		// passed on to normal back handling.
		rootView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				if (keyCode == KeyEvent.KEYCODE_BACK && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
					slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
					ret = true;
				}
				return ret;
			}
		});
		prevButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(viewPager.getCurrentItem()>0)
					viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
			}
		});
		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(viewPager.getCurrentItem()<totalQuestions)
					viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
			}
		});
		slidingLayout.setFadeOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int selectedPosition) {
				// On each page change, calls the activity's static showInterstitialEvery, then
				// notifies the adapter so the pager rechecks its pages.
				HomeScreenActivity.showInterstitialEvery();
				pagerAdapter.notifyDataSetChanged();
			}

			@Override
			public void onPageScrolled(int scrolledPosition, float positionOffset, int positionOffsetPixels) {


			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Scores by comparing each stored que_i choice with answers[i]. A stored 0 counts
				// as unanswered, and any other mismatch is simply not added to correctCount.
				correctCount=0;
				unansweredCount =0;

				for(int i=0;i<10;i++){
					int ans = prefs.getInt("que_"+i, 0);
					if(ans==0)
						unansweredCount++;
					else
						if(answers[i]==ans)
							correctCount ++;
				}
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.dialog_apti_result);
				dialog.setTitle("Your Score ");
				DisplayMetrics metrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// The dialog is sized to the screen minus 300 pixels of height and 30 pixels of
				// width.
				int height = metrics.heightPixels-300;
				int width = metrics.widthPixels-30;
				dialog.getWindow().setLayout(width, height);

				TextView txt = (TextView) dialog.findViewById(R.id.txt1);
				TextView score = (TextView) dialog.findViewById(R.id.score);
				TextView totalQueTxt = (TextView) dialog.findViewById(R.id.totalQue);
				TextView attendedQueTxt = (TextView) dialog.findViewById(R.id.attendedQue);
				TextView correctAnsTxt = (TextView) dialog.findViewById(R.id.correctAns);
				TextView wrongAnsTxt = (TextView) dialog.findViewById(R.id.wrongAns);

				// The totals shown come from the totalQue resource. The wrong count is attended
				// minus correct.
				int total = getResources().getInteger(R.integer.totalQue);

				totalQueTxt.setText(total+"");
				attendedQueTxt.setText((total-unansweredCount)+"");
				correctAnsTxt.setText(correctCount+"");
				wrongAnsTxt.setText((total-unansweredCount-correctCount)+"");
				// The division is done in int arithmetic before widening to double, so the percent
				// is a whole number. For example, 7 correct out of 10 gives 70.0, which is shown
				// as 70%.
				double correctPercent = (correctCount*100)/total;
				score.setText("You Scored "+new DecimalFormat("##.##").format(correctPercent)+"%");
				// The message bands are: 100 gives Excellent, 75 to 99 Very Good, 50 to 74 Good, 1
				// to 49 Average, and 0 a luck message.
				if(correctPercent==100)
					txt.setText("Excellent\nkeep it up");
				else if(correctPercent>=75  && correctPercent <100 )
					txt.setText("Very Good\nkeep it up");
				else if(correctPercent>=50 && correctPercent <75)
					txt.setText("Good\nkeep it up");
				else if(correctPercent>0 && correctPercent <50)
					txt.setText("Average\nkeep it up");
				else if(correctPercent==0)
					txt.setText("Best Luck next time");

				dialog.show();
			}
		});

		// Tapping the label expands the panel and makes the explanation visible, even though test
		// mode hides it at first.
		explnLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
				explnView.setVisibility(View.VISIBLE);
			}
		});

		return rootView;
	}


	/**
	 * Creates each page on demand from the cursor row at that position. getCount returns
	 * totalQuestions, so that is the number of pages.
	 */
	class QuestionPagerAdapter extends FragmentStatePagerAdapter {

		
		public QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {

			android.support.v4.app.Fragment fragment = new AptiQuestionFragment();
			// The shared cursor is moved again here because other code may have repositioned it
			// since the last page was built.
			cursor.moveToPosition(position);
			Bundle bundle = new Bundle();
			bundle.putInt("CurrentQue", position);
			bundle.putInt("NoOfQue", totalQuestions);
			bundle.putString("Topic", topic);
			bundle.putString("Que", cursor.getString(cursor.getColumnIndex("listItem")));
			bundle.putString("Option1", cursor.getString(cursor.getColumnIndex("option1")));
			bundle.putString("Option2",cursor.getString(cursor.getColumnIndex("option2")));
			bundle.putString("Option3",cursor.getString(cursor.getColumnIndex("option3")));
			bundle.putString("Option4",cursor.getString(cursor.getColumnIndex("option4")));
			String ans= cursor.getString(cursor.getColumnIndex("ans"));
			bundle.putString("Ans",ans);
			// In test mode, remember the correct answer for scoring on submit
			if("Test".equalsIgnoreCase(callFrom))
				answers[position] = Integer.parseInt(ans);
			fragment.setArguments(bundle);
			return fragment;

		}

		@Override
		public int getCount() {

			return totalQuestions;
		}

	}


	@Override
	public void onPanelSlide(View panel, float slideOffset) {

	}


	/**
	 * Registered only in practice mode. On any state change the explanation is reloaded from the
	 * current page's row. Dragging hides the previous and next buttons and shows the close button,
	 * and collapsing restores them.
	 */
	@Override
	public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

		int currentPosition = viewPager.getCurrentItem();
		cursor.moveToPosition(currentPosition);
		explnView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("expln"))));
		if(newState== SlidingUpPanelLayout.PanelState.DRAGGING)
		{
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			closeButton.setVisibility(View.VISIBLE);
		}
		else if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED)
		{
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.GONE);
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
