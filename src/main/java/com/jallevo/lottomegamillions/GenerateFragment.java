/*
 * Empty fragment with no members or layout.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class GenerateFragment extends Fragment {
}
