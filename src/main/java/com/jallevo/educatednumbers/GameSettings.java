package com.jallevo.educatednumbers;

import android.text.SpannableString;

import java.util.ArrayList;
import java.util.Map;

/** Settings of one game, built for a user level by the app's factory. */
public class GameSettings {
	/** Every product id that the store knows as bought, applied after a successful purchase. */
	public static String[] purchaseSkus;
	/**
	 * Every group is created empty, so until the factory fills it each field reads 0, false or
	 * null.
	 */
	public Features features = new Features();
	public GameInfo game = new GameInfo();
	public Generation generation = new Generation();
	public License license = new License();
	public SettingsListener settingsListener = new SettingsListener();
	public Rules rules = new Rules();
	public Fields fields = new Fields();
	public Board b = new Board();
	public Extra c = new Extra();

	public static class SettingsListener {
		public String bannerConfig;
		public String interstitialConfig;
	}

	public static class Features {
		public boolean adsEnabled;
		/**
		 * Both lists stay null until they are set.
		 */
		public ArrayList<Integer> paddingTop;
		public ArrayList<Integer> paddingBottom;
		public int paddingLeft;
		public int paddingRight;
	}

	public static class GameInfo {
		public int numbersPerDraw;
		public Map<String, Integer> versionCodes;
		public int drawMargin;
		public int expectedDrawId;
		public int filterWindow;
		public int filterLimit;
	}

	public static class Generation {
		/**
		 * These are the maxima of FilterPanel's two seek bars.
		 */
		public int numbersCount;
		public int jokersCount;
		public String criteriaText;
		public SpannableString criteriaTitle;
	}

	public static class License {
		public int upgradeLevel;
		public boolean lockState;
	}

	public static class Rules {
		public boolean hasJokers;
		public boolean jokerLetters;
		public int dbMode;
		public int minNumber;
		public int maxNumber;
		public int minJoker;
		public int maxJoker;
		/**
		 * InputWatcher enables the positive button once this many number fields are filled, and
		 * requiredJokers joker fields when hasJokers is set.
		 */
		public int requiredNumbers;
		public int requiredJokers;
	}

	public static class Fields {
		public int numberCount;
		public int jokerCount;
	}

	/** Result grid sizes: range n from o, the lengths of H, I and K size its groups. */
	public static class Board {
		public int n;
		public int o;
		public boolean G;
		public boolean J;
		public boolean r;
		public int[] H;
		public int[] I;
		public int[] K;
	}

	public static class Extra {
		public Object u;
	}
}
