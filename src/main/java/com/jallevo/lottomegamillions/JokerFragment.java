/*
 * Empty fragment: no view, fields or methods.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class JokerFragment extends Fragment {
}
