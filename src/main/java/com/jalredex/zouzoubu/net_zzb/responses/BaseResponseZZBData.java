/*
 * Concrete subclass with no members of its own, giving an instantiable BaseResponse.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class BaseResponseZZBData extends BaseResponse {

}
