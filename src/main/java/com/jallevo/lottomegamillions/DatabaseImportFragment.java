package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class DatabaseImportFragment extends Fragment {
    /** Result type of the fetch task given to MainActivityFragment.setFetchTask. */
    public static class Result {}
}
