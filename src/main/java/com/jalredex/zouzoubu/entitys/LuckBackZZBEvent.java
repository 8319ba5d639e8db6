package com.jalredex.zouzoubu.entitys;

/**
 * 步行抽奖返回刷新该页面
 */
public class LuckBackZZBEvent {
}
