/*
 * Shows one joke in a dialog, taking its text and title from the "listItem" and "Topic" arguments.
 * Share and copy buttons act on the text now on screen. The window is drawn without a title bar,
 * sized to nearly fill the display and given a white background. Text size follows the "fontsize2"
 * preference on each resume.
 */
package com.zalterex.jokes;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalterex.Apti.R;

public class NotificationJokeFragment extends DialogFragment {

	private TextView queNoView, detailView;

	/**
	 * Share the given text.
	 *
	 * @param text the text to share
	 */
	private void shareText(String text) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_app_subject));
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text );
		startActivity(Intent.createChooser(shareIntent, "Share Joke!"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.frag_hindi_jokes_notification_detail, container, false);

		queNoView = (TextView) view.findViewById(R.id.txtQueNo);
		detailView = (TextView) view.findViewById(R.id.txtDetail);
		final ImageView shareButton=(ImageView)view.findViewById(R.id.btnShare);
		final   ImageView copyButton=(ImageView)view.findViewById(R.id.btnCopy);
		String listItem= getArguments().getString("listItem");

		detailView.setText(listItem);
		String topic = getArguments().getString("Topic").toString();
		getActivity().setTitle(topic);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the text back from the view rather than from the arguments, so what is
				// shared is exactly what is displayed.
				shareText(detailView.getText().toString());
			}
		});
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gets a handle to the clipboard service.
				ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// Creates a new text clip to put on the clipboard
				ClipData clip = ClipData.newPlainText("Hindi Joke",detailView.getText().toString());
				// Set the clipboard's primary clip.
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getActivity(),getString(R.string.copy_msg),Toast.LENGTH_LONG).show();
			}
		});

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// requestFeature must run before the window's content is set, which is why it is called
		// here when the dialog is created and not later in onStart.
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// request a window without the title
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		Dialog dialog = getDialog();
		// getDialog is null when the fragment is shown embedded instead of as a dialog, and then
		// no window sizing applies.
		if (dialog != null)
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Leaves a 50 px horizontal and a 400 px vertical margin: on a 1080 x 1920 screen the
			// dialog becomes 1030 x 1520 pixels. The margins are raw pixels, so on denser screens
			// they take up a smaller share of the display.
			int width = metrics.widthPixels - 50;
			int height = (metrics.heightPixels )-400;

			dialog.getWindow().setLayout(width, height); // set the dialog layout params
			// set a white background
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
		// Same "fontsize2" rule as the pager's detail page: the stored string is parsed, with 20
		// as the default.
		int fontSize = Integer.parseInt(prefs.getString("fontsize2", "20"));
		detailView.setTextSize(fontSize);
	}


}
