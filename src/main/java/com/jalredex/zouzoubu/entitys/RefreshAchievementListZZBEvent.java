package com.jalredex.zouzoubu.entitys;

/**
 * 成就列表可领取状态数目发生变化
 */
public class RefreshAchievementListZZBEvent {
}
