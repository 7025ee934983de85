/*
 * Shows the learning menu with four category buttons and a native ad. Each button click stores the
 * category name under "CallFrom" and swaps an AlphabetPagerFragment into frmContainer. The swap
 * goes on the back stack, so Back returns to this menu.
 */
package com.zalterex.learning;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalterex.Apti.R;
import com.zalterex.common.HomeScreenActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class LearningHomeFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	
	public LearningHomeFragment() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflate, container, savedInstanceState);
		rootView = inflate.inflate(R.layout.frag_kids_learning_home_page, container, false);
		Button btnAlphabets = (Button)rootView.findViewById(R.id.btnAlphabets);
		Button btnNumbers = (Button)rootView.findViewById(R.id.btnNumbers);
		Button btnColor = (Button)rootView.findViewById(R.id.btnColor);
		Button btnShape = (Button)rootView.findViewById(R.id.btnShape);
		btnAlphabets.setOnClickListener(this);
		btnNumbers.setOnClickListener(this);
		btnColor.setOnClickListener(this);
		btnShape.setOnClickListener(this);

        // Loads the ad with a default AdRequest that has no targeting options set.
        NativeExpressAdView adView = (NativeExpressAdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		return rootView;
	}


	/**
	 * All four buttons share this listener, and the view id picks the category text that the pager
	 * and detail fragments compare case-insensitively. An unmatched id leaves the bundle without
	 * CallFrom, yet the pager is still opened.
	 */
	@Override
	public void onClick(final View clickedView) {
        HomeScreenActivity.onNavigation();
		final Bundle bundle = new Bundle();
		switch (clickedView.getId()) {
		case R.id.btnAlphabets:
			bundle.putString("CallFrom", "Alphabet");
			break;
		case R.id.btnNumbers:
			bundle.putString("CallFrom", "Number");
			break;
		case R.id.btnColor:
			bundle.putString("CallFrom", "Color");
			break;
		case R.id.btnShape:
			bundle.putString("CallFrom", "Shape");
			break;

		default:
			break;
		}

        // replace removes this menu from the container, and addToBackStack lets Back restore it.
        FragmentManager fragmentManager = ((HomeScreenActivity) getActivity()).getSupportFragmentManager();
        AlphabetPagerFragment alphabetPagerFragment = new AlphabetPagerFragment();
        alphabetPagerFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.frmContainer, alphabetPagerFragment, "").
                addToBackStack("").commit();
	}

}
