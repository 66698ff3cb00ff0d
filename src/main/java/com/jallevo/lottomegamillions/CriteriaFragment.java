package com.jallevo.lottomegamillions;

import android.app.Fragment;

public class CriteriaFragment extends Fragment {
    public void updateCounts(int numbersCount, int jokersCount) { }
}
