/*
 * Fetches payment properties through the base class's background GET and reads the JSON object's
 * integer paymentOption; if that key is missing or not a number, getInt throws and the caller gets
 * an invalid Response.
 */
package com.normevo.brownson.dao.payment;

import android.content.Context;

import com.normevo.brownson.callbacks.OnFetchData;
import com.normevo.brownson.dao.BackOfficeManager;
import com.normevo.brownson.model.payment.PaymentProperties;

import org.json.JSONObject;

public class PaymentManager extends BackOfficeManager {

    public PaymentManager(Context context) {
        super(context);
    }

    /** Answers with the PaymentProperties of {@code GET payment/properties}. */
    public void loadPaymentProperties(OnFetchData callback) {
        get("payment/properties", json -> new PaymentProperties(((JSONObject) json).getInt("paymentOption")), callback);
    }
}
