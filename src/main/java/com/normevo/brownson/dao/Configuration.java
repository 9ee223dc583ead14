package com.normevo.brownson.dao;

import com.normevo.brownson.model.user.Member;

/**
 * Holds the signed-in member for the whole app.
 */
public class Configuration {
    /**
     * Created eagerly, so getInstance() needs no locking.
     */
    private static final Configuration INSTANCE = new Configuration();
    private Member member;

    public static Configuration getInstance() {
        return INSTANCE;
    }

    public Member getMember() {
        return member;
    }
}
