/*
 * Empty fragment with nothing added to its base class.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class NumbersFragment extends Fragment {
}
