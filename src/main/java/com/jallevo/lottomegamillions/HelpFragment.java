/*
 * Shows the help screen. onCreateView sets the title for position 4, inflates the help layout,
 * clears the keep-screen-on flag, sets up ads and hands the view to LayoutHelper.init. onStart
 * logs the screen name each time the fragment starts.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jallevo.educatednumbers.LayoutHelper;

public class HelpFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((MainActivityFragment)getActivity()).setTitleForPosition(4, false);
		
		// Inflate this layout Fragment...
		View rootView = inflater.inflate(R.layout.help, container, false);

		// Clears the keep-screen-on flag that InitFragment adds, so the screen can turn off again
		// while help is open.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Initialize add component.
		AppFactory.setupAds(MainActivityFragment.appSettings, MainActivityFragment.adController, rootView, 12);

		LayoutHelper.init(getActivity(), rootView);
		
		return rootView;
	}
	
   	@Override
	public void onStart() {
    	super.onStart();
    	
		// Logs screen view.
		MainActivityFragment.setCurrentScreen(getActivity(), getResources().getString(R.string.screenHelp));
    }
    
}
