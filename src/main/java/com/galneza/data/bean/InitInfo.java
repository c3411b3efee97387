package com.galneza.data.bean;

/**
 * 初始化信息
 */
public class InitInfo {

    private String userName;
    private String password;
    private String platformName;
    private String platformType;
    private String serverTime;
    private String serverIp;
    private boolean debugMode;
    private int logLevel;
    private ExitInfo exitDialog;

    public String getUserName() { return userName; }
    public String getPassword() { return password; }
    public String getPlatformName() { return platformName; }
    public String getPlatformType() { return platformType; }
    public String getServerTime() { return serverTime; }
    public String getServerIp() { return serverIp; }
    public boolean isDebugMode() { return debugMode; }
    public int getLogLevel() { return logLevel; }
    public ExitInfo getExitDialog() { return exitDialog; }

    // 退出窗口的图片和链接
    public static class ExitInfo {

        private String image;
        private String url;

        public String getImage() { return image; }
        public String getUrl() { return url; }
    }
}
