package com.galneza.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用户管理：用户保存在 SharedPreferences "sj_users"，最近登录的为当前用户。
 */
public class UserManager {

    private static final UserManager instance = new UserManager();
    private final Gson gson = new Gson();
    private SharedPreferences prefs;
    private Map<String, UserInfo> users = new LinkedHashMap<>();
    private String currentUserId;

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * 读取保存的用户，之后的登录也存到这里（初始化时调用）
     */
    public synchronized void loadUsers(Context context) {
        prefs = context.getSharedPreferences("sj_users", Context.MODE_PRIVATE);
        users = gson.fromJson(prefs.getString("users", "{}"),
                new TypeToken<LinkedHashMap<String, UserInfo>>() {}.getType());
        currentUserId = prefs.getString("current", null);
    }

    public synchronized UserInfo getCurrentUser() {
        return currentUserId == null ? null : users.get(currentUserId);
    }

    // 新的登录：之前的用户都退出
    public synchronized void onLoginSucceeded() {
        for (UserInfo user : users.values()) {
            user.loggedIn = false;
        }
    }

    public synchronized void saveUserData(UserInfo user) {
        user.loggedIn = true;
        users.put(user.userId, user);
        currentUserId = user.userId;
        prefs.edit().putString("users", gson.toJson(users)).putString("current", currentUserId).apply();
    }
}
