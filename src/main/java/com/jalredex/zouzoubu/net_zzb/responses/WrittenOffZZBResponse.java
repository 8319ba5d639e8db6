package com.jalredex.zouzoubu.net_zzb.responses;

/**
 * @description
 * 账号注销接口
 */
public class WrittenOffZZBResponse extends BaseResponse {
}
