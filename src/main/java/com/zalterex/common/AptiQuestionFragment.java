/*
 * Shows one multiple-choice question whose text, four options, answer number and position all
 * arrive in the fragment arguments, and paints a chosen option in the correct or the wrong colour.
 * onCreateView opens the "Apti" preferences and passes the inflated view to initViews. initViews
 * reads the arguments, packs the question into a JSONObject for showQuestion and installs the
 * option listener. When the topic argument is "Test" in any letter case, each choice is also
 * written to preferences under "que_" plus the question index.
 */
package com.zalterex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AptiQuestionFragment extends android.support.v4.app.Fragment implements
        View.OnClickListener {

    TextView questionText;

    TextView procedure;
    TextView questionNumber;

    RadioButton option1, option2, option3, option4;

    RadioGroup optionGroup;

    /**
     * Option number parsed from the "Ans" argument and compared with the number of the option the
     * user picks.
     */
    int correctAnswer;

    /**
     * Zero-based index from "CurrentQue"; the label shows it plus one, and the preferences key
     * uses it unchanged.
     */
    int currentQuestion;

    Button submitButton;
    Button prevButton;

    int totalQuestions;

    String topic;

    int[] answers;

    int answerCount;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int lastChecked = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_apti_que_ans, container,
                false);
        // Uses the private "Apti" preferences file; answers saved below persist across launches.
        prefs = getActivity().getSharedPreferences("Apti", Context.MODE_PRIVATE);
        editor = prefs.edit();


        prevButton = (Button) rootView.findViewById(R.id.btnPrev);
        questionNumber = (TextView) rootView.findViewById(R.id.txtQueNo);
        // Provisional label from the "No" argument; showQuestion replaces it with the
        // "current/total" form once initViews runs.
        questionNumber.setText(getArguments().getInt("No") + "");
        initViews(rootView);

        return rootView;
    }

    /**
     * Every field goes through Html.fromHtml, so the question and options may carry markup. A
     * missing key throws JSONException, which is printed, and the fields after it are left unset.
     * Example: CurrentQue 4 and NoOfQue 10 give the label "5/10".
     */
    void showQuestion(JSONObject json) {

        try {
            questionText
                    .setText(Html.fromHtml(json.getString("listitem")));
            questionNumber.setText((currentQuestion + 1) + "/" + totalQuestions);
            option1.setText(Html.fromHtml(json.getString("option1")));
            option2.setText(Html.fromHtml(json.getString("option2")));
            option3.setText(Html.fromHtml(json.getString("option3")));
            option4.setText(Html.fromHtml(json.getString("option4")));
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    void initViews(View rootView) {
        questionText = (TextView) rootView.findViewById(R.id.txtQue);
        questionNumber = (TextView) rootView.findViewById(R.id.txtQueNo);
        procedure = (TextView) rootView.findViewById(R.id.procedure);

        option1 = (RadioButton) rootView.findViewById(R.id.rdb1);
        option2 = (RadioButton) rootView.findViewById(R.id.rdb2);
        option3 = (RadioButton) rootView.findViewById(R.id.rdb3);
        option4 = (RadioButton) rootView.findViewById(R.id.rdb4);

        optionGroup = (RadioGroup) rootView.findViewById(R.id.rdgOption);

        submitButton = (Button) rootView.findViewById(R.id.submit);

        topic = getArguments().getString("Topic");

        // The host must be HomeScreenActivity; any other activity makes this cast throw
        // ClassCastException.
        HomeScreenActivity homeScreenActivity = (HomeScreenActivity) getActivity();
        homeScreenActivity.getSupportActionBar().setTitle(getArguments().getString("Topic"));

        currentQuestion = getArguments().getInt("CurrentQue");
        totalQuestions = getArguments().getInt("NoOfQue");

        // "Ans" must be a decimal string; null or non-numeric text throws NumberFormatException
        // and onCreateView fails.
        correctAnswer = Integer.parseInt(getArguments().getString("Ans"));

        answers = new int[answerCount];
        try {
            // The arguments are copied into a JSONObject so that showQuestion reads everything by
            // key; the "ans" entry is stored, but showQuestion never reads it.
            JSONObject json = new JSONObject();
            json.put("listitem", getArguments().getString("Que"));
            json.put("option1", getArguments().getString("Option1"));
            json.put("option2", getArguments().getString("Option2"));
            json.put("option3", getArguments().getString("Option3"));
            json.put("option4", getArguments().getString("Option4"));

            json.put("ans", getArguments().getString("Ans"));

            showQuestion(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        optionGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        RadioButton rb = (RadioButton) group
                                .findViewById(checkedId);
                        // Only the button that just became checked is recoloured, and earlier
                        // choices keep their colour. With answer 4, trying option 2 and then
                        // option 4 leaves option 2 in the wrong colour and option 4 in the correct
                        // one.
                        if (rb.isChecked()) {

                            switch (rb.getId()) {
                                case R.id.rdb1:
                                    if (correctAnswer == 1) {
                                        option1.setTextColor(getResources().getColor(
                                                R.color.currectAns));
                                    } else {
                                        option1.setTextColor(getResources().getColor(
                                                R.color.wrongAns));
                                    }
                                    // commit writes synchronously, and a later choice overwrites
                                    // the same key. Example: at index 2, picking the third option
                                    // stores "que_2" = 3.
                                    if ("Test".equalsIgnoreCase(topic)) {
                                        editor.putInt(("que_" + currentQuestion),
                                                1);
                                        editor.commit();

                                    }
                                    break;
                                case R.id.rdb2:
                                    if (correctAnswer == 2) {
                                        option2.setTextColor(getResources().getColor(
                                                R.color.currectAns));
                                    } else {
                                        option2.setTextColor(getResources().getColor(
                                                R.color.wrongAns));
                                    }
                                    if ("Test".equalsIgnoreCase(topic)) {
                                        editor.putInt(("que_" + currentQuestion),
                                                2);
                                        editor.commit();

                                    }
                                    break;
                                case R.id.rdb3:
                                    if (correctAnswer == 3) {
                                        option3.setTextColor(getResources().getColor(
                                                R.color.currectAns));
                                    } else {
                                        option3.setTextColor(getResources().getColor(
                                                R.color.wrongAns));
                                    }
                                    if ("Test".equalsIgnoreCase(topic)) {
                                        editor.putInt(("que_" + currentQuestion),
                                                3);
                                        editor.commit();


                                    }
                                    break;
                                case R.id.rdb4:
                                    if (correctAnswer == 4) {
                                        option4.setTextColor(getResources().getColor(
                                                R.color.currectAns));
                                    } else {
                                        option4.setTextColor(getResources().getColor(
                                                R.color.wrongAns));
                                    }
                                    if ("Test".equalsIgnoreCase(topic)) {
                                        editor.putInt(("que_" + currentQuestion),
                                                4);
                                        editor.commit();

                                    }
                                    break;
                            }

                        }
                    }

                });

        // The submit button is always hidden.
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
}
