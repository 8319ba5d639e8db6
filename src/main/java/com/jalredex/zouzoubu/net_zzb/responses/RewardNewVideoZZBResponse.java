package com.jalredex.zouzoubu.net_zzb.responses;

/**
 * 新视频奖励实体类
 */
public class RewardNewVideoZZBResponse extends RewardZZBResponse{

}
