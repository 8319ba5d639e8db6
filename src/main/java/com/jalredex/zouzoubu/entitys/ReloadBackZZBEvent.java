package com.jalredex.zouzoubu.entitys;

/**
 * 重新加载页面回调事件
 */
public class ReloadBackZZBEvent {
}
