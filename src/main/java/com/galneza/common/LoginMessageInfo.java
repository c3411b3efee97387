package com.galneza.common;

/**
 * 登录结果
 */
public class LoginMessageInfo {

    private String result;
    private String message;
    private String uid;
    private String sign;
    private String userName;
    private String token;
    private int userType;
    private String timestamp;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public void setSign(String sign) { this.sign = sign; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public void setUserType(int userType) { this.userType = userType; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
