/*
 * Adds nothing to BaseRequest; an instance carries only the inherited state.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class UserLogoutZZBRequest extends BaseRequest {

}
