/*
 * Builds a new GameSettings on each call, filling number and joker ranges, field counts, draw and
 * filter values, default generation criteria and the b values. The ad and license switches come
 * from the user level, and setupAds later reads adsEnabled and bannerConfig from the same settings
 * to decide whether a banner is shown.
 */
package com.jallevo.lottomegamillions;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jallevo.educatednumbers.AdController;
import com.jallevo.educatednumbers.GameSettings;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the settings of this game: 5 numbers from 1-70 and 1 joker from 1-25 a draw.
 */
public class AppFactory {
	/** Preference keys of the stored purchase flags: [0] ads removed, [1] extended statistics. */
	public static String[] flagKeys = {"hasRemoveAdsPurchase", "hasExtendedStatsPurchase"};
	public static boolean useSuggestedDefaults = true;

	/**
	 * The user level sets three values: at level 1 ads are on, lockState is true and upgradeLevel
	 * is 3; at level 2 ads are off but the license stays locked; from level 3 up ads are off,
	 * lockState is false and upgradeLevel is 0.
	 */
	public GameSettings createSettings(int userLevel, Context context, Activity activity) {
		GameSettings settings = new GameSettings();
		settings.rules.hasJokers = true;
		settings.rules.jokerLetters = false;
		// The tests pass this mode to openOrCreateDatabase; MODE_PRIVATE keeps the file to this
		// app.
		settings.rules.dbMode = Context.MODE_PRIVATE;
		settings.rules.minNumber = 1;
		settings.rules.maxNumber = 70;
		settings.rules.minJoker = 1;
		settings.rules.maxJoker = 25;
		settings.rules.requiredNumbers = 5;
		settings.rules.requiredJokers = 1;
		settings.fields.numberCount = 5;
		settings.fields.jokerCount = 1;

		settings.game.numbersPerDraw = 5;
		settings.game.versionCodes = new HashMap<String, Integer>();
		// One entry only: version name "0.9" with code 90.
		settings.game.versionCodes.put("0.9", 90);
		settings.game.drawMargin = 2;
		settings.game.expectedDrawId = 0;
		settings.game.filterWindow = 50;
		settings.game.filterLimit = 5;

		settings.generation.numbersCount = 5;
		settings.generation.jokersCount = 1;
		// Single-quoted JSON-like text with the small/big check off and both counts at 0.
		settings.generation.criteriaText = "{'checkSmallBig':false,'minCountSmallBig':0,'filterSmallBigJoker':false,'smallJokersSelected':0}";

		settings.features.adsEnabled = userLevel < 2;
		settings.features.paddingTop = new ArrayList<Integer>();
		settings.features.paddingBottom = new ArrayList<Integer>();

		settings.license.upgradeLevel = userLevel < 3 ? 3 : 0;
		settings.license.lockState = userLevel < 3;

		// These mirror the values above: 70 equals maxNumber, and the arrays sized 5 and 1 match
		// numberCount and jokerCount.
		settings.b.n = 70;
		settings.b.o = 1;
		settings.b.r = true;
		settings.b.G = true;
		settings.b.J = true;
		// New int arrays start with every element 0.
		settings.b.H = new int[5];
		settings.b.I = new int[1];
		settings.b.K = new int[2];

		// setupAds passes this name to AdController.showBanner.
		settings.settingsListener.bannerConfig = "banner";
		settings.settingsListener.interstitialConfig = "interstitial";
		return settings;
	}

	/** Hands the screen to the ad controller, when there is one and ads are shown. */
	public static void setupAds(GameSettings settings, AdController adController, View rootView, int screenPosition) {
		// A null controller or disabled ads means no banner; the view and the position play no
		// part here.
		if (settings.features.adsEnabled && adController != null)
			adController.showBanner(settings.settingsListener.bannerConfig);
	}
}
