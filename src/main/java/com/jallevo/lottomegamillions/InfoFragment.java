/*
 * Empty android.app.Fragment subclass.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class InfoFragment extends Fragment {
}
