/*
 * Read-only user record with a type code and mobile number, no setters.
 */
package com.galvovex.zhujiangyuantou.login;

/** A signed-in user. */
public class Account {
    private int uType;
    private String mobile;

    public int getuType() {
        return uType;
    }

    public String getMobile() {
        return mobile;
    }
}
