/*
 * Empty fragment: only the inherited Fragment behaviour.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class SummaryFragment extends Fragment {
}
