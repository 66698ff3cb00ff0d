package com.jallevo.educatednumbers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The statistics server. Every request goes to the "serverUrl" setting when it is set, else to
 * the address the caller passes.
 */
public class ServerClient {

	/** Sends a saved column to the "serverUrl" setting's /columns; without that setting nothing is sent. */
	public static boolean sendDraw(Context context, String drawName, String drawList, boolean usePublish) {
		// With no setting either, the URL becomes "null/columns", which is malformed. Its
		// IOException is caught and false is returned.
		return sendDraw(context, null, drawName, drawList, usePublish);
	}

	/**
	 * Sends a saved column ("12,3,17,*5") to /columns; true when the server took it. Called on the
	 * main thread it sends from a new thread and returns false.
	 */
	public static boolean sendDraw(final Context context, final String serverUrl, final String drawName, final String drawList, final boolean usePublish) {
		// Network calls on the main thread throw NetworkOnMainThreadException, so the method runs
		// itself again on a new thread, and that run's result is only logged.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(() -> sendDraw(context, serverUrl, drawName, drawList, usePublish)).start();
			return false;
		}
		try {
			// These are the form pairs name, draw and publish; a null name or draw is left out of
			// the body.
			call(context, serverUrl, "/columns", "name", drawName, "draw", drawList, "publish", String.valueOf(usePublish));
			return true;
		} catch (IOException e) {
			AppLog.logError("sendDraw", e.toString());
			return false;
		}
	}

	/** The draws after drawId, as {"JsonRespDrawData":[...]}; null when the server can't be reached. */
	public static JSONObject fetchDrawData(Context context, String serverUrl, String instanceToken, String drawId, Object unknown, String drawDate, boolean flag) {
		try {
			// Only drawId is sent; the token, date, flag and unknown are not read. Like every
			// call, it must run off the main thread.
			return new JSONObject(call(context, serverUrl, "/draws?after=" + drawId));
		} catch (IOException | JSONException e) {
			// A server error, an unreadable answer or answer text that is not JSON all give null.
			AppLog.logError("fetchDrawData", e.toString());
			return null;
		}
	}

	/** Posts the request to /request in the background and toasts whether the server got it. */
	public void sendRequest(final Activity activity, final String serverUrl, final String country, final String instanceToken, final String appVersion) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					call(activity, serverUrl, "/request", "country", country, "token", instanceToken, "version", appVersion);
					return true;
				} catch (IOException e) {
					AppLog.logError("sendRequest", e.toString());
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean sent) {
				// onPostExecute runs on the main thread, where a Toast may be shown.
				Toast.makeText(activity, sent ? R.string.requestSent : R.string.requestFailed, Toast.LENGTH_LONG).show();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** GETs path, or POSTs the form pairs when given (a pair without a value is left out), and returns the answer's text. */
	static String call(Context context, String serverUrl, String path, String... form) throws IOException {
		// The stored setting wins; serverUrl is only its default.
		HttpURLConnection connection = (HttpURLConnection) new URL(AppLog.getPreferences(context).getString("serverUrl", serverUrl) + path).openConnection();
		if (form.length > 0) {
			Uri.Builder body = new Uri.Builder();
			// form must hold whole name/value pairs: an odd length throws
			// ArrayIndexOutOfBoundsException at form[i + 1].
			for (int i = 0; i < form.length; i += 2)
				if (form[i + 1] != null)
					body.appendQueryParameter(form[i], form[i + 1]);
			// Writing a body with doOutput set makes HttpURLConnection send a POST.
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.build().getEncodedQuery().getBytes("UTF-8"));
		}
		// getResponseCode sends the request and waits for the answer; any status but 200 becomes
		// an IOException.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException(path + ": HTTP " + connection.getResponseCode());
		// The "\\A" delimiter reads the whole stream as one token, and an empty body gives "".
		Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		return answer.hasNext() ? answer.next() : "";
	}
}
