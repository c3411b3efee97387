package com.galneza.data.bean;

/**
 * 登录后上报的打点信息
 */
public class PointInfo {

    private String event;

    public String getEvent() { return event; }
}
