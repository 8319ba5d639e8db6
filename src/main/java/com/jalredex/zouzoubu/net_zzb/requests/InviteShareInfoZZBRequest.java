package com.jalredex.zouzoubu.net_zzb.requests;

//分享邀请信息
public class InviteShareInfoZZBRequest {
}
