/*
 * Empty fragment with no view or behaviour beyond android.app.Fragment.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class CouplesFragment extends Fragment {
}
