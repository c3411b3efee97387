package com.galneza.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录参数，随 Intent 传给登录页面。
 */
public class LoginInfo implements Parcelable {

    private String agent;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agent);
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            LoginInfo info = new LoginInfo();
            info.agent = in.readString();
            return info;
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
