package com.galneza.core;

/**
 * 组件集合（目前为空）
 */
class ComponentHolder {
}
