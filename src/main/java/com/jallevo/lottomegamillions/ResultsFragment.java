/*
 * Empty fragment declaring no members.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class ResultsFragment extends Fragment {
}
