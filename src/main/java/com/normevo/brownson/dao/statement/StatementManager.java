package com.normevo.brownson.dao.statement;

import android.content.Context;

import com.normevo.brownson.callbacks.OnFetchData;
import com.normevo.brownson.dao.BackOfficeManager;

import org.json.JSONArray;

/**
 * A reply that is not a JSON array makes the cast throw, so the callback gets an invalid Response.
 */
public class StatementManager extends BackOfficeManager {

    public StatementManager(Context context) {
        super(context);
    }

    /** Answers with the member's recent activity, the JSONArray of {@code GET members/<id>/activity}. */
    public void loadRecentActivity(String memberId, OnFetchData callback) {
        get("members/" + memberId + "/activity", json -> (JSONArray) json, callback);
    }
}
