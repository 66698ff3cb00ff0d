package com.jallevo.educatednumbers;

import android.content.Context;

public class ConnectionChecker {
    public ConnectionChecker(Context context) { }
    public boolean isConnected() { return false; }
}
