package com.jallevo.educatednumbers;

import android.content.Context;

public class ReceiverHelper {
    public static void beginMessage(Context context) { }
    public static void endMessage() { }
}
