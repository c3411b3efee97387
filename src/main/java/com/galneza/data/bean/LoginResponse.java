package com.galneza.data.bean;

import com.galneza.user.UserInfo;

import java.util.Map;

/**
 * 登录应答
 */
public class LoginResponse {

    private String uid;
    private String sign;
    private String userName;
    private String token;
    private int userType;
    private String timestamp;
    private String sessionKey;
    private boolean realNameRequired;
    private boolean phoneBound;
    private boolean adultVerified;
    private boolean verified;
    private UserInfo userData;
    private PointInfo pointInfo;
    private UserExtra userExtra;
    private Map<String, String> payParams;

    public String getUid() { return uid; }
    public String getSign() { return sign; }
    public String getUserName() { return userName; }
    public String getToken() { return token; }
    public int getUserType() { return userType; }
    public String getTimestamp() { return timestamp; }
    public String getSessionKey() { return sessionKey; }
    public boolean isRealNameRequired() { return realNameRequired; }
    public boolean isPhoneBound() { return phoneBound; }
    public boolean isAdultVerified() { return adultVerified; }
    public boolean isVerified() { return verified; }
    public UserInfo getUserData() { return userData; }
    public PointInfo getPointInfo() { return pointInfo; }
    public UserExtra getUserExtra() { return userExtra; }
    public Map<String, String> getPayParams() { return payParams; }

    /**
     * 用户额外信息
     */
    public static class UserExtra {

        private String content;

        public String getContent() { return content; }
    }
}
