/*
 * Maps a JSON configuration payload onto objects through Gson's @SerializedName, which binds each
 * named JSON key to the annotated field. The top level holds a request id, two int timing values
 * and three nested parts. These are one AppYMInfo with a plugin string, a list of
 * LocationInfoListYMBean entries and a list of PlatformListYMBean entries. The class does not
 * extend BaseResponse, so it has no ret_code or message fields.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseInfoZZBResponse {

    @SerializedName("requestId")
    public String requestId;
    /**
     * healthIntervalTime and cacheTime are primitive ints, so a key missing from the JSON leaves
     * them 0, not null.
     */
    @SerializedName("healthIntervalTime")
    public int healthIntervalTime;
    @SerializedName("cacheTime")
    public int cacheTime;
    /**
     * The JSON key is appInfo while the field is appYMInfo, and the accessors follow the key as
     * getAppInfo and setAppInfo. Renaming the field without keeping the annotation would stop Gson
     * from filling it.
     */
    @SerializedName("appInfo")
    public AppYMInfo appYMInfo;
    @SerializedName("locationInfoList")
    public List<LocationInfoListYMBean> locationInfoList;
    @SerializedName("platformList")
    public List<PlatformListYMBean> platformList;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getHealthIntervalTime() {
        return healthIntervalTime;
    }

    public void setHealthIntervalTime(int healthIntervalTime) {
        this.healthIntervalTime = healthIntervalTime;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public AppYMInfo getAppInfo() {
        return appYMInfo;
    }

    public void setAppInfo(AppYMInfo appYMInfo) {
        this.appYMInfo = appYMInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this response.
     */
    public List<LocationInfoListYMBean> getLocationInfoList() {
        return locationInfoList;
    }

    public void setLocationInfoList(List<LocationInfoListYMBean> locationInfoList) {
        this.locationInfoList = locationInfoList;
    }

    public List<PlatformListYMBean> getPlatformList() {
        return platformList;
    }

    public void setPlatformList(List<PlatformListYMBean> platformList) {
        this.platformList = platformList;
    }

    /**
     * Its accessors come before the field they wrap, and the single plugin value is its only
     * state.
     */
    public static class AppYMInfo {
        public String getPlugin() {
            return plugin;
        }

        public void setPlugin(String plugin) {
            this.plugin = plugin;
        }

        @SerializedName("plugin")
        public String plugin;
    }

    public static class LocationInfoListYMBean {

        @SerializedName("adLocationName")
        public String adLocationName;
        /**
         * rate, the two show limits and intervalTime are boxed Integers, so a key absent from the
         * JSON leaves null. Unboxing that null into an int throws NullPointerException, so check
         * for null before doing arithmetic.
         */
        @SerializedName("rate")
        public Integer rate;
        @SerializedName("showUpperDayLimit")
        public Integer showUpperDayLimit;
        @SerializedName("showUpperHourLimit")
        public Integer showUpperHourLimit;
        @SerializedName("adLocationCode")
        public String adLocationCode;
        @SerializedName("intervalTime")
        public Integer intervalTime;
        @SerializedName("appCode")
        public String appCode;
        /**
         * A list of plain strings that is null when the key is missing and empty only when the
         * JSON sends an empty array.
         */
        @SerializedName("subStyleList")
        public List<String> subStyleList;

        public String getAdLocationName() {
            return adLocationName;
        }

        public void setAdLocationName(String adLocationName) {
            this.adLocationName = adLocationName;
        }

        public Integer getRate() {
            return rate;
        }

        public void setRate(Integer rate) {
            this.rate = rate;
        }

        public Integer getShowUpperDayLimit() {
            return showUpperDayLimit;
        }

        public void setShowUpperDayLimit(Integer showUpperDayLimit) {
            this.showUpperDayLimit = showUpperDayLimit;
        }

        public Integer getShowUpperHourLimit() {
            return showUpperHourLimit;
        }

        public void setShowUpperHourLimit(Integer showUpperHourLimit) {
            this.showUpperHourLimit = showUpperHourLimit;
        }

        public String getAdLocationCode() {
            return adLocationCode;
        }

        public void setAdLocationCode(String adLocationCode) {
            this.adLocationCode = adLocationCode;
        }

        public Integer getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Integer intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public List<String> getSubStyleList() {
            return subStyleList;
        }

        public void setSubStyleList(List<String> subStyleList) {
            this.subStyleList = subStyleList;
        }
    }

    /**
     * Each entry holds only strings, so a missing key leaves null in that field.
     */
    public static class PlatformListYMBean {

        @SerializedName("appId")
        public String appId;
        @SerializedName("appName")
        public String appName;
        @SerializedName("platformType")
        public String platformType;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }
    }
}
