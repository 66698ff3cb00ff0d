/*
 * Empty fragment subclass with no members.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class SettingsFragment extends Fragment {
}
