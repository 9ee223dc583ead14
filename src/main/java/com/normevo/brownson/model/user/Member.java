/*
 * Member record that exposes its id string through a getter.
 */
package com.normevo.brownson.model.user;

public class Member {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }
}
