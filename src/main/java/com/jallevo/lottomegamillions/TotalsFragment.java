/*
 * Empty fragment that declares nothing itself.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class TotalsFragment extends Fragment {
}
