package com.jalredex.zouzoubu.net_zzb.requests;

//个人信息
public class MineInfoZZBRequest extends BaseRequest {
}
