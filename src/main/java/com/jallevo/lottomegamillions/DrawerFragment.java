/*
 * Empty fragment that only inherits android.app.Fragment.
 */
package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class DrawerFragment extends Fragment {
}
