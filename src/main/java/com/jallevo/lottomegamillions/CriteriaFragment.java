/*
 * Inflates the criteria screen, hands its root view to the hosting MainActivityFragment, writes
 * the current numbers and jokers counts from the shared appSettings, asks the activity to refresh
 * results and starts loading draws from the game database into the view. The host has to be a
 * MainActivityFragment, and updateCounts works only after onCreateView has set rootView.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevo.educatednumbers.NumberSelection;

import java.text.MessageFormat;

/**
 * Main screen: the numbers and jokers counts in use, how many recent draws match the filters and
 * the latest draws.
 */
public class CriteriaFragment extends Fragment {
	/**
	 * Kept so updateCounts can find tvCounts later; it is null until onCreateView runs, and
	 * updateCounts throws then.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.criteria_screen, container, false);
		((MainActivityFragment) getActivity()).setMainActivityFragmentView(rootView);
		updateCounts(MainActivityFragment.appSettings.generation.numbersCount, MainActivityFragment.appSettings.generation.jokersCount);
		((MainActivityFragment) getActivity()).refreshResults(false, false);
		NumberSelection.loadDraws(getActivity(), MainActivityFragment.appSettings, "jallevo.megamillions.db", rootView, null, MainActivityFragment.statsEnabled);
		return rootView;
	}

	/**
	 * The counts fill the first and second MessageFormat arguments of the criteriaCounts string,
	 * for example 5 and 1 with the default settings.
	 */
	public void updateCounts(int numbersCount, int jokersCount) {
		((TextView) rootView.findViewById(R.id.tvCounts)).setText(MessageFormat.format(getString(R.string.criteriaCounts), numbersCount, jokersCount));
	}
}
