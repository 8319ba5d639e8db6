/*
 * Declares no members; an instance carries only BaseRequest's inherited state.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class WebViewZZBRequest extends BaseRequest {

}
