/*
 * Adds no fields; an instance holds only BaseResponse's four status fields.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class BindWXZZBResponse extends BaseResponse {

}
