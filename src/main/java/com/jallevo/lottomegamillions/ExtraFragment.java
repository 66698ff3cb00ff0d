/*
 * Empty fragment subclass with nothing of its own.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class ExtraFragment extends Fragment {
}
