package com.galneza.pay;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付信息（各项存于 Bundle）
 */
public class SjyxPaymentInfo implements Parcelable {

    private final Bundle values;

    public SjyxPaymentInfo() {
        this(new Bundle());
    }

    private SjyxPaymentInfo(Bundle values) {
        this.values = values;
    }

    public int getAppId() { return values.getInt("appId"); }
    public void setAppId(int appId) { values.putInt("appId", appId); }
    public String getAppKey() { return values.getString("appKey"); }
    public void setAppKey(String appKey) { values.putString("appKey", appKey); }
    public String getAgent() { return values.getString("agent"); }
    public void setAgent(String agent) { values.putString("agent", agent); }
    public String getServerId() { return values.getString("serverId"); }
    public void setServerId(String serverId) { values.putString("serverId", serverId); }
    public String getRolename() { return values.getString("rolename"); }
    public void setRolename(String rolename) { values.putString("rolename", rolename); }
    public String getLevel() { return values.getString("level"); }
    public void setLevel(String level) { values.putString("level", level); }
    public String getRoleid() { return values.getString("roleid"); }
    public void setRoleid(String roleid) { values.putString("roleid", roleid); }
    public String getGameuid() { return values.getString("gameuid"); }
    public void setGameuid(String gameuid) { values.putString("gameuid", gameuid); }
    public String getProductname() { return values.getString("productname"); }
    public void setProductname(String productname) { values.putString("productname", productname); }
    public String getAmount() { return values.getString("amount"); }
    public void setAmount(String amount) { values.putString("amount", amount); }
    public String getBillNo() { return values.getString("billNo"); }
    public void setBillNo(String billNo) { values.putString("billNo", billNo); }
    public String getExtraInfo() { return values.getString("extraInfo"); }
    public void setExtraInfo(String extraInfo) { values.putString("extraInfo", extraInfo); }
    public String getUid() { return values.getString("uid"); }
    public void setUid(String uid) { values.putString("uid", uid); }
    public int getMultiple() { return values.getInt("multiple"); }
    public void setMultiple(int multiple) { values.putInt("multiple", multiple); }
    public String getGameMoney() { return values.getString("gameMoney"); }
    public void setGameMoney(String gameMoney) { values.putString("gameMoney", gameMoney); }
    public String getProductId() { return values.getString("productId"); }
    public void setProductId(String productId) { values.putString("productId", productId); }

    // 订单参数，键值交替；appKey 只用于签名
    public Object[] toOrder() {
        List<Object> order = new ArrayList<>();
        for (String key : values.keySet()) {
            if (!"appKey".equals(key)) {
                order.add(key);
                order.add(values.get(key));
            }
        }
        return order.toArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    public static final Creator<SjyxPaymentInfo> CREATOR = new Creator<SjyxPaymentInfo>() {
        @Override
        public SjyxPaymentInfo createFromParcel(Parcel in) {
            return new SjyxPaymentInfo(in.readBundle(SjyxPaymentInfo.class.getClassLoader()));
        }

        @Override
        public SjyxPaymentInfo[] newArray(int size) {
            return new SjyxPaymentInfo[size];
        }
    };
}
