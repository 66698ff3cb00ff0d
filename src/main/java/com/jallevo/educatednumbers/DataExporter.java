package com.jallevo.educatednumbers;

import android.app.Activity;
import android.view.View;

public class DataExporter {
    public static void export(Activity activity, DrawDataImporter statsAdapter, View rootView) { }
}
