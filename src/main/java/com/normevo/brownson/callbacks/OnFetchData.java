package com.normevo.brownson.callbacks;

import com.normevo.brownson.dao.Response;

/**
 * Receives a back-office answer on the main thread.
 */
public interface OnFetchData {
    /**
     * BackOfficeManager never passes null here; check isValid() before reading getResponse().
     */
    void receivedData(Response response);
}
