/*
 * Exchange request that names a medal by numeric id, type and name, alongside the common
 * BaseRequest fields.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

//兑换勋章请求
public class ExchangeAchievementSHZZBRequest extends BaseRequest {
    /**
     * A primitive int, so an id that was never set is sent as 0 rather than left out.
     */
    public int id;
    public String medaltype;
    public String medalname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedaltype() {
        return medaltype;
    }

    public void setMedaltype(String medaltype) {
        this.medaltype = medaltype;
    }

    public String getMedalname() {
        return medalname;
    }

    public void setMedalname(String medalname) {
        this.medalname = medalname;
    }
}
