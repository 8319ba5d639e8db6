/*
 * Request body for the device report: five string fields with plain getters and setters, added to
 * what BaseRequest carries. Gson writes the public fields under their own names, so renaming a
 * field changes the JSON key the server receives.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class EquipmentZZBRequest extends BaseRequest {
    public String smid;
    public String oaid;
    /**
     * The three deviation values are strings, not numbers, so they reach the JSON already
     * formatted by whoever fills them in.
     */
    public String deviationx;
    public String deviationy;
    public String deviationz;

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getDeviationx() {
        return deviationx;
    }

    public void setDeviationx(String deviationx) {
        this.deviationx = deviationx;
    }

    public String getDeviationy() {
        return deviationy;
    }

    public void setDeviationy(String deviationy) {
        this.deviationy = deviationy;
    }

    public String getDeviationz() {
        return deviationz;
    }

    public void setDeviationz(String deviationz) {
        this.deviationz = deviationz;
    }
}
