package com.jalredex.zouzoubu.net_zzb.responses;

/**
 * 手机号码绑定实体类
 */
public class PhoneBindZZBResponse extends BaseResponse{
}
