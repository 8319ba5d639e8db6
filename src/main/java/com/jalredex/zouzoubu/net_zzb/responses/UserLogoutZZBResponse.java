package com.jalredex.zouzoubu.net_zzb.responses;

/**
 * 用户登出 response
 */

public class UserLogoutZZBResponse extends BaseResponse{

}
