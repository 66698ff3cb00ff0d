/*
 * Empty fragment: it adds nothing to android.app.Fragment.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class DelayFragment extends Fragment {
}
