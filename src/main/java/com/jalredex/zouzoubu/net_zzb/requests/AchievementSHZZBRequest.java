/*
 * Carries only the common fields inherited from BaseRequest and adds none of its own.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class AchievementSHZZBRequest extends BaseRequest {
}
