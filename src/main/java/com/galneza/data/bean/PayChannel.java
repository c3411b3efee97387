package com.galneza.data.bean;

/**
 * 支付渠道
 */
public class PayChannel {
}
