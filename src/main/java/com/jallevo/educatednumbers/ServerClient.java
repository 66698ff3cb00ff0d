package com.jallevo.educatednumbers;

import android.app.Activity;
import android.content.Context;
import org.json.JSONObject;

public class ServerClient {
    public ServerClient() { }
    public static void sendDraw(Context context, String drawName, String drawList, boolean usePublish) { }
    public static JSONObject fetchDrawData(Context context, String serverUrl, String instanceToken, String drawId, Object unknown, String drawDate, boolean flag) { return null; }
    public void sendRequest(Activity activity, String serverUrl, String country, String instanceToken, String appVersion) { }
}
