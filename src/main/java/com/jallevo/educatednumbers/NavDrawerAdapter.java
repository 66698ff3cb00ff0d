package com.jallevo.educatednumbers;

import android.content.Context;
import java.util.ArrayList;

public class NavDrawerAdapter {
    public NavDrawerAdapter(Context context, ArrayList<GameItem> gameList) { }
}
