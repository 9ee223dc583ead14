package com.normevo.brownson.dao;

/**
 * A back-office answer: valid with the parsed object, or invalid after any failure.
 */
public class Response {
    private final boolean valid;
    /**
     * Null whenever valid is false; otherwise it is what the parser returned.
     */
    private final Object response;

    public Response(boolean valid, Object response) {
        this.valid = valid;
        this.response = response;
    }

    public boolean isValid() {
        return valid;
    }

    public Object getResponse() {
        return response;
    }
}
