/*
 * Shows a statistics screen of number combinations from the draw database and lets the user act on
 * its entries. onCreateView inflates the layout and sets up ads, the upgrade prompt and the lock
 * state. It then builds one LoadParams that enables combinations ordered by lastAppearDrawID, and
 * starts a LoadTask that fills the DrawDataImporter and LoadResult held in fields. Clicks pass
 * through DrawDataImporter.handleClick with those same objects. A null reply opens the draw
 * details dialog; otherwise the returned params replace the stored query. A long click always
 * opens the details dialog, and the export menu item hands the same importer to DataExporter.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jallevo.educatednumbers.AppLog;
import com.jallevo.educatednumbers.AppUtils;
import com.jallevo.educatednumbers.DataExporter;
import com.jallevo.educatednumbers.DialogHelper;
import com.jallevo.educatednumbers.DrawDataImporter;
import com.jallevo.educatednumbers.DrawDetailsDialog;
import com.jallevo.educatednumbers.FilterCriteria;
import com.jallevo.educatednumbers.FilterPanel;

import java.text.MessageFormat;

public class ExtendedStatisticsCombinationsFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * The same instance goes to LoadTask, handleClick and DataExporter.export, so all three work
	 * on one object.
	 */
	private DrawDataImporter statsAdapter;
	/**
	 * Created once in onCreateView and passed both to the first LoadTask and to every handleClick
	 * call.
	 */
	private DrawDataImporter.LoadResult cache;
	private View rootView;
	/**
	 * Replaced by any non-null params that handleClick returns, so later clicks start from the
	 * updated query.
	 */
	private DrawDataImporter.LoadParams query;
    
	/**
	 * Builds a fresh DrawData popup for the draw database and shows it through DrawDetailsDialog.
	 * The dialog is keyed by the id of the clicked view and uses filter criteria read from the
	 * activity's FilterPanel.
	 */
	private void showDrawDetails(View parentView) {
		// Generate draw data for specific combination
		final DrawData drawData = new DrawData(getActivity(), "jallevo.megamillions.db", MainActivityFragment.appSettings, MainActivityFragment.hasExtendedFiltersPurchase, null, rootView);
		// Build draw info dialog
		final DialogHelper.PopupHolder holder = drawData.buildPopup();
		
		// The cast requires the host activity to be a MainActivityFragment; any other host throws
		// ClassCastException.
		FilterPanel filterPanel = ((MainActivityFragment)getActivity()).getFilterPanel();
		DrawDetailsDialog.show(getActivity(), MainActivityFragment.appSettings, holder, parentView.getId(),
				AppUtils.readFilterCriteria(filterPanel, new FilterCriteria(MainActivityFragment.appSettings), true), filterPanel, null);
	}
	
	@Override
	public void onClick(View v) {
		// The context fields are set again on each click, because query may be an object returned
		// by an earlier handleClick rather than the one built in onCreateView.
		query.activity = getActivity();
		query.settings = MainActivityFragment.appSettings;
		query.databaseName = "jallevo.megamillions.db";
		query.rootView = rootView;
		
		DrawDataImporter.LoadParams tmp = DrawDataImporter.handleClick(v.getId(), query, statsAdapter, cache);
		// A null result opens the details dialog for the clicked view; any other result becomes
		// the stored query.
		if (tmp == null) {
			showDrawDetails(v);
		} else {
			query = tmp;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		DrawDataImporter.createOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Report to the fragment manager that this fragment would
		// like to participate in populating the options menu by receiving a call to onCreateFragmentOptionsMenu(Menu, MenuInflater) and related methods.
		setHasOptionsMenu(true);
		
		((MainActivityFragment)getActivity()).setTitleForPosition(7, true);
		
		// Define this layout variable
		rootView = inflater.inflate(R.layout.extened_statistics_screen_combinations, container, false);
		
		// Initialize add component.
		AppFactory.setupAds(MainActivityFragment.appSettings, MainActivityFragment.adController, rootView, 6);
		
		// Handle button to upgrade version.
		TextView tvUpgradeMsg = (TextView)rootView.findViewById(R.id.popupWindowTvUpgrade);
		// A positive upgradeLevel is formatted into the upgrade message as argument 0 (level 2
		// gives 2) and the upgrade button is wired. Zero or less hides the separator and the
		// message container instead.
		if (MainActivityFragment.appSettings.license.upgradeLevel > 0) {
			tvUpgradeMsg.setText(MessageFormat.format(getActivity().getString(R.string.purchaseMsgToUpgradeVersion), MainActivityFragment.appSettings.license.upgradeLevel));
			
			Button unlocked = (Button)rootView.findViewById(R.id.popupWindowBtnUpgrade);
			unlocked.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The saved user level is read from preferences at click time and defaults to
					// 1 when savedUserLevel was never stored.
					DialogHelper.setupUnlockButtons(getActivity(), ((MainActivityFragment)getActivity()).getCallbacks(),
							MainActivityFragment.hasRemoveAdsPurchase, MainActivityFragment.hasExtendedFiltersPurchase, null,
							AppLog.getPreferences(getActivity()).getInt("savedUserLevel", 1), rootView);
				}
			});
		} else {
			// Hide button to upgrade version.
			rootView.findViewById(R.id.upgradeButtonSeperator).setVisibility(View.GONE);
			rootView.findViewById(R.id.upgradeMsgContainer).setVisibility(View.GONE);
		}
		
		DrawDataImporter.applyLockState(rootView, MainActivityFragment.appSettings.license.lockState, View.GONE);

		statsAdapter = new DrawDataImporter(getActivity());
		cache = new DrawDataImporter.LoadResult();
		
		// The combinations list is enabled, unfiltered and ordered by lastAppearDrawID. The same
		// object goes to the LoadTask constructor and is also its first execute argument.
		query = new DrawDataImporter.LoadParams();
		query.combinationsEnabled = true;
		query.combinationsOrderBy = "order by lastAppearDrawID";
		query.combinationsFiltered = false;
		query.activity = getActivity();
		query.settings = MainActivityFragment.appSettings;
		query.databaseName = "jallevo.megamillions.db";
		query.rootView = rootView;
		
		// THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
		// queuing behind them on the default serial executor.
		new DrawDataImporter.LoadTask(statsAdapter, query, cache, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query, null, null);
		
		// Listeners are attached after the load has started, so a click can arrive while the task
		// is still running.
		DrawDataImporter.setClickListeners(rootView, this);
		DrawDataImporter.setLongClickListeners(rootView, this);
		
		return rootView;
	}
	
	@Override
	public boolean onLongClick(View v) {
		showDrawDetails(v);
		// Returning true consumes the long press, so no onClick follows when the press is released.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the export item is handled here. Other items go to the superclass, which returns
		// false unless a subclass changes that.
		if (item.getItemId() == R.id.actionBar_exportData) {
			DataExporter.export(getActivity(), statsAdapter, rootView);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
   	@Override
	public void onStart() {
    	// Runs on every start, so returning to this fragment logs the screen name again.
    	super.onStart();
    	
		// Logs screen view.
		MainActivityFragment.setCurrentScreen(getActivity(), getResources().getString(R.string.screenCombinations));
    }
    
}
