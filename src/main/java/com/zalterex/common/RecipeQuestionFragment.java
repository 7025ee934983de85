/*
 * Shows database rows for one topic one at a time, with Previous and Next buttons stepping a
 * cursor through them. onCreateView inflates the layout, and bindViews opens the helper and
 * cursor, moves to the chosen row and shows it. Each row's three columns are packed into a
 * JSONObject and passed to showQuestion, which copies the cursor's position into position. The
 * click handlers read that shared field to hide or reveal the buttons at either end. onDestroyView
 * closes the cursor and helper.
 */
package com.zalterex.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipeQuestionFragment extends Fragment implements View.OnClickListener {
	TextView questionText;
	TextView questionNumber;
	TextView procedureText;
	TextView ingredientsText;
	Button prevButton;
	Button nextButton;
	Cursor cursor;
	int selectedIndex;
	int position =0;
	int questionCount;
	int[] answers;
	int fontSize;

	DatabaseHelper db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.activity_recipes, container, false);
		bindViews(v);
		return v;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Takes the text from the JSON but the index from the cursor, so the counter always matches
	 * the cursor; for example, the third of ten rows shows "3/10. ".
	 */
	void showQuestion(JSONObject result){
		JSONObject curQuestion = null;
		try {
			position = cursor.getPosition();
			curQuestion = result;
			questionText.setText(curQuestion.getString("listitem"));
			questionNumber.setText((position+1) + "/" + cursor.getCount() +". ");
			// The two detail fields hold HTML markup and are rendered, not shown raw.
			ingredientsText.setText(Html.fromHtml(curQuestion.getString("detail")));
			procedureText.setText(Html.fromHtml(curQuestion.getString("detailSection2")));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}
	void loadQuestion() {
		try {
		JSONObject curQuestion = new JSONObject();
		// Columns 0 to 2 of the current row become the title and the two detail sections; onClick
		// repeats this same mapping.
		curQuestion.put("listitem", cursor.getString(0));
		curQuestion.put("detail", cursor.getString(1));
		curQuestion.put("detailSection2", cursor.getString(2));

			showQuestion(curQuestion);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	void bindViews(View v){

		questionText = (TextView) v.findViewById(R.id.txtQue);
		questionNumber = (TextView) v.findViewById(R.id.txtQueNo);
		ingredientsText = (TextView) v.findViewById(R.id.ingredents);
		procedureText = (TextView) v.findViewById(R.id.procedure);
		nextButton = (Button) v.findViewById(R.id.btnNext);
		prevButton = (Button) v.findViewById(R.id.btnPrev);
		((HomeScreenActivity) getActivity()).getSupportActionBar().setTitle(getArguments().getString("Topic"));
		selectedIndex = getArguments().getInt("SelQue");

		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);

		db= new DatabaseHelper(getActivity());

		cursor = db.getItemsByCategory(getArguments().getString("Topic").toString());
		// The cursor must sit on SelQue before loadQuestion runs, because the first row shown is
		// whatever row the cursor is on.
		cursor.moveToPosition(selectedIndex);
		position = selectedIndex;
		questionCount = cursor.getCount();
		// Previous is hidden on the first row and Next on the last; a topic with a single row
		// hides both.
		if (position == 0)
			prevButton.setVisibility(View.INVISIBLE);
		if (position == questionCount-1)
			nextButton.setVisibility(View.INVISIBLE);

		answers = new int[questionCount];
		loadQuestion();
		
	}
	@Override
	public void onClick(View v) {
		JSONObject curQuestion ;
		switch (v.getId()){
		case R.id.btnNext:{

			if (position < cursor.getCount()){
				cursor.moveToNext();
				curQuestion = new JSONObject();
				try {
					curQuestion.put("listitem", cursor.getString(0));
					curQuestion.put("detail", cursor.getString(1));
					curQuestion.put("detailSection2", cursor.getString(2));

					showQuestion(curQuestion);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// showQuestion has already set position to the new row, so arriving at the last
				// row hides Next, and moving from row 0 to row 1 reveals Previous.
				if (position == questionCount-1)
					nextButton.setVisibility(View.INVISIBLE);
				if (position ==1 && prevButton.getVisibility() == View.INVISIBLE)
					prevButton.setVisibility(View.VISIBLE);

			}
			break;
		}
		case R.id.btnPrev:{

			if (position >0){
				// position still holds the old row here, so leaving the last row brings Next back
				// before the cursor moves.
				if (position == questionCount-1){
					if(nextButton.getVisibility() == View.INVISIBLE)
						nextButton.setVisibility(View.VISIBLE);
				}

				cursor.moveToPrevious();
				curQuestion = new JSONObject();
				try {
					curQuestion.put("listitem", cursor.getString(0));
					curQuestion.put("detail", cursor.getString(1));
					curQuestion.put("detailSection2", cursor.getString(2));

					showQuestion(curQuestion);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// After the move, position is the new row, and arriving at row 0 hides Previous.
				if (position == 0)
					prevButton.setVisibility(View.INVISIBLE);
			}
			break;
		}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
		 // The size is stored as a string preference with a default of "20" and parsed to an int;
		 // it applies only to the two detail views, not the title.
		 fontSize = Integer.parseInt(sp.getString("fontsize2", "20"));
		ingredientsText.setTextSize(fontSize);
		procedureText.setTextSize(fontSize);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view's cursor and helper are opened again with the next view.
		cursor.close();
		db.close();
	}
}
