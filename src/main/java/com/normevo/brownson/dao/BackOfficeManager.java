package com.normevo.brownson.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.normevo.brownson.R;
import com.normevo.brownson.callbacks.OnFetchData;
import com.normevo.brownson.utils.Utilities;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a back-office path off the main thread and answers on the main looper: valid with what the
 * parser makes of the JSON, or invalid on any failure (no connection, a status other than 2xx, bad
 * JSON).
 */
public abstract class BackOfficeManager {

    protected interface Parser {
        Object parse(Object json) throws JSONException;
    }

    protected final Context context;

    protected BackOfficeManager(Context context) {
        this.context = context;
    }

    protected void get(String path, Parser parser, OnFetchData callback) {
        // The path is appended as is, so back_office_url must end with "/" and paths must not
        // start with one.
        String url = context.getString(R.string.back_office_url) + path;
        // Tied to the main looper, so callbacks run on the main thread whichever thread calls get.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so answers to several calls may arrive in any order.
        new Thread(() -> {
            Response response;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Integer division turns 200–299 into 2; for example 304 / 100 = 3, which fails.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                String body = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                response = new Response(true, parser.parse(new JSONTokener(body).nextValue()));
            } catch (Exception e) {
                Utilities.log(Constants.KEY_PACKAGE, url + ": " + e);
                response = new Response(false, null);
            }
            // An effectively final copy, because the lambda cannot capture a variable that is
            // assigned in two branches.
            Response answer = response;
            mainHandler.post(() -> callback.receivedData(answer));
        }).start();
    }
}
