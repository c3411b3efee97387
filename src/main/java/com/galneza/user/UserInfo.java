package com.galneza.user;

/**
 * 本机保存的用户
 */
public class UserInfo {

    public String userId;
    public boolean loggedIn;
}
