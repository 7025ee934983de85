/*
 * Shows one row at a time, a plain title and an HTML detail body, from the rows of the category
 * named by "Topic", starting at row "SelQue". Next and Prev step a shared cursor. initViews opens
 * the cursor and loads the starting row. onClick moves the cursor and calls showRow, which reads
 * position back from the cursor so the visibility checks after it see the new row. onResume
 * applies the "fontsize2" preference to the detail text, and onDestroyView closes the cursor and
 * the helper.
 */
package com.zalterex.common;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailFragment extends android.support.v4.app.Fragment implements
        View.OnClickListener {

    TextView questionText;

    TextView procedure;

    TextView ingredients;

    TextView questionNumber;

    DatabaseHelper dbHelper;

    /**
     * Zero-based row to open at, taken from the list position the caller put in "SelQue".
     */
    int selectedQuestion;

    /**
     * Mirrors the cursor position; showRow refreshes it after every move.
     */
    int position = 0;

    int totalCount;

    int fontSize;

    int results[];

    Button nextButton;

    Button prevButton;

    Cursor cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_detail, container,
                false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Example: with the cursor at row 0 of 5, the label reads "1/5. ". The procedure view is
     * hidden for every row.
     */
    void showRow(JSONObject json) {

        try {
            position = cursor.getPosition();
            questionText.setText(json.getString("listitem"));
            questionNumber.setText((position + 1) + "/" + (cursor.getCount())
                    + ". ");
            ingredients.setText(Html.fromHtml(json.getString("detail")));

            procedure.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads column 0 (listItem) and column 1 (detail) at the cursor's current row, matching the
     * column order selected by getDetailsByCategory.
     */
    void loadRow() {
        try {
            JSONObject json = new JSONObject();
            json.put("listitem", cursor.getString(0));
            json.put("detail", cursor.getString(1));
            showRow(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void initViews(View rootView) {

        questionText = (TextView) rootView.findViewById(R.id.txtQue);
        questionNumber = (TextView) rootView.findViewById(R.id.txtQueNo);
        ingredients = (TextView) rootView.findViewById(R.id.ingredents);
        procedure = (TextView) rootView.findViewById(R.id.procedure);

        nextButton = (Button) rootView.findViewById(R.id.btnNext);
        prevButton = (Button) rootView.findViewById(R.id.btnPrev);

        HomeScreenActivity homeScreenActivity = (HomeScreenActivity) getActivity();
        homeScreenActivity.getSupportActionBar().setTitle(getArguments().getString("Topic"));

        selectedQuestion = getArguments().getInt("SelQue");

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        dbHelper = new DatabaseHelper(getActivity());
        cursor = dbHelper.getDetailsByCategory(getArguments().getString("Topic")
                .toString());
        cursor.moveToPosition(selectedQuestion);

        position = selectedQuestion;

        totalCount = cursor.getCount();

        // Prev is hidden on the first row and Next on the last; a single row hides both.
        if (position == 0) {
            prevButton.setVisibility(View.INVISIBLE);
        }
        if (position == totalCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        results = new int[totalCount];
        loadRow();
    }

    @Override
    public void onClick(View v) {
        JSONObject json = null;
        switch (v.getId()) {


            case R.id.btnNext:
                if (position < cursor.getCount()) {
                    cursor.moveToNext();
                    json = new JSONObject();
                    try {
                        json.put("listitem", cursor.getString(0));
                        json.put("detail", cursor.getString(1));
                        showRow(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // By now position holds the new row. With 3 rows, Next from row 0 reaches row
                    // 1 and shows Prev again; Next from row 1 reaches row 2 and hides Next.
                    if (position == totalCount - 1) {
                        nextButton.setVisibility(View.INVISIBLE);
                    }
                    if (position == 1
                            && prevButton.getVisibility() == View.INVISIBLE) {
                        prevButton.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case R.id.btnPrev:
                if (position > 0) {
                    // Next is restored before the move, while position still names the last row;
                    // Prev from row 2 of 3 shows Next and lands on row 1.
                    if (position == totalCount - 1
                            && nextButton.getVisibility() == View.INVISIBLE) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    cursor.moveToPrevious();
                    json = new JSONObject();
                    try {
                        json.put("listitem", cursor.getString(0));
                        json.put("detail", cursor.getString(1));
                        showRow(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (position == 0) {
                        prevButton.setVisibility(View.INVISIBLE);
                    }
                }

                break;
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // The preference is stored as a string; a non-numeric value throws NumberFormatException.
        // Only the detail text is resized.
        fontSize = Integer.parseInt(PreferenceManager
                .getDefaultSharedPreferences(getActivity().getBaseContext())
                .getString("fontsize2", "20"));

        ingredients.setTextSize(fontSize);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's cursor and helper are opened again with the next view.
        cursor.close();
        dbHelper.close();
    }

}
