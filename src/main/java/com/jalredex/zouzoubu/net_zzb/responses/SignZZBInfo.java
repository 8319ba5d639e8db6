/*
 * Carries a few top-level values and two nested records, AdvYMBean and DoubleadvYMBean, as a plain
 * serializable data object that does no work of its own. Every field is public and also has a
 * getter and setter that only read or assign it, so direct field access and the accessors are
 * interchangeable and nothing validates, copies or derives a value. The two nested classes are
 * static, Serializable and unrelated to each other, so an instance can be written with Java
 * serialization together with both nested objects as one object graph.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping any field changes it, and instances serialized before such a change then fail to
 * read back with InvalidClassException.
 */
public class SignZZBInfo implements Serializable {

    /**
     * Null unless something assigns it; nothing here creates a default instance, so callers must
     * check it before reading any of its fields.
     */
    public AdvYMBean adv;
    /**
     * Also null until assigned, and of a separate type with its own field set, so it cannot be
     * handled through an AdvYMBean reference.
     */
    public DoubleadvYMBean doubleadv;
    /**
     * As an int this reads 0 when never assigned, so code reading it cannot tell an explicit 0
     * from a value that was never filled in.
     */
    public int isdouble;
    /**
     * Same zero default as isdouble; being an int it holds only whole numbers up to 2147483647.
     */
    public int profit;
    /**
     * Both strings stay null when not set, so string methods called on them need a null check
     * first.
     */
    public String sign;
    public String tips;

    /**
     * The accessors below add no logic; calling a setter and writing the public field directly
     * have exactly the same effect.
     */
    public AdvYMBean getAdv() {
        return adv;
    }

    /**
     * Stores the reference itself, so later changes made through the object passed in are visible
     * through this instance as well.
     */
    public void setAdv(AdvYMBean adv) {
        this.adv = adv;
    }

    public DoubleadvYMBean getDoubleadv() {
        return doubleadv;
    }

    public void setDoubleadv(DoubleadvYMBean doubleadv) {
        this.doubleadv = doubleadv;
    }

    public int getIsdouble() {
        return isdouble;
    }

    public void setIsdouble(int isdouble) {
        this.isdouble = isdouble;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Static so it can be created and serialized without an enclosing SignZZBInfo. It is a
     * different class from the AdvYMBean inside SplashADZZBResponse even though both share a
     * simple name and most fields, so imports and casts must name the enclosing class to pick the
     * right one.
     */
    public static class AdvYMBean implements Serializable {

        public String advcode;
        public String advname;
        public String advpic;
        public String advtype;
        public String advurl;
        public String appid;
        /**
         * Kept under this exact spelling; the accessor pair further down uses the same spelling,
         * so renaming the field means renaming both methods too.
         */
        public String channeGroupVersionpid;
        /**
         * Declared as Object, so callers must check its type or cast before use; whatever is
         * stored must itself be Serializable, or writing the enclosing object throws
         * NotSerializableException.
         */
        public Object count;
        /**
         * The time-like fields are plain ints that default to 0, and nothing here ties starttime
         * to endtime, so any ordering or range rule lives in the code that reads them.
         */
        public int createtime;
        public String description;
        public int endtime;
        public int lastmodifytime;
        /**
         * An int defaulting to 0, so a record that was never filled in carries pid 0.
         */
        public int pid;
        public String scene;
        public String scenepid;
        public String sdktype;
        public int starttime;
        public int status;
        /**
         * Present in this AdvYMBean but not in the splash AdvYMBean, so values copied from one to
         * the other lose or lack it.
         */
        public int weight;

        public String getAdvcode() {
            return advcode;
        }

        public void setAdvcode(String advcode) {
            this.advcode = advcode;
        }

        public String getAdvname() {
            return advname;
        }

        public void setAdvname(String advname) {
            this.advname = advname;
        }

        public String getAdvpic() {
            return advpic;
        }

        public void setAdvpic(String advpic) {
            this.advpic = advpic;
        }

        public String getAdvtype() {
            return advtype;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getChanneGroupVersionpid() {
            return channeGroupVersionpid;
        }

        public void setChanneGroupVersionpid(String channeGroupVersionpid) {
            this.channeGroupVersionpid = channeGroupVersionpid;
        }

        /**
         * Returns the stored object unchanged as Object; a cast to the wrong type fails with
         * ClassCastException at the caller, not here.
         */
        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public int getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(int lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getScenepid() {
            return scenepid;
        }

        public void setScenepid(String scenepid) {
            this.scenepid = scenepid;
        }

        public String getSdktype() {
            return sdktype;
        }

        public void setSdktype(String sdktype) {
            this.sdktype = sdktype;
        }

        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * A standalone class, not a subclass of AdvYMBean: it repeats most of that class's fields, has
     * advdesc in place of description, and adds many int and String fields, so a change to a
     * shared field must be made in both classes separately.
     */
    public static class DoubleadvYMBean implements Serializable{

        public String advcode;
        public String advdesc;
        public String advname;
        public String advpic;
        public String advtype;
        public String advurl;
        public String appid;
        public String channeGroupVersionpid;
        /**
         * The int fields from here on default to 0 when unset, so a record lacking them reads as
         * zero for every such value.
         */
        public int clickgold;
        public String closeH5Txt;
        public int closegold;
        /**
         * Same Object-typed count as in AdvYMBean, with the same need for a type check before use
         * and a Serializable value when serializing.
         */
        public Object count;
        public int createtime;
        /**
         * The String fields in this group default to null and are stored as given, with no
         * trimming or empty-string handling.
         */
        public String dialogCloseUnInstallDes;
        public String dialogCloseUnOpenDes;
        public String dialogDownloadBottomDes;
        public String dialogDownloadDes;
        public String dialogDownloadingBottomDes;
        public String dialogDownloadingDes;
        public String dialogInstallBottomDes;
        public String dialogInstallDes;
        public String dialogOpenBottomDes;
        public String dialogOpenDes;
        public int downloadgold;
        public int endtime;
        public int gold;
        public String h5BottomTxt;
        public String h5Txt;
        public int installgold;
        public int lastmodifytime;
        public int opengold;
        public int pid;
        public String scene;
        public String scenepid;
        public String sdktype;
        /**
         * These show flags are ints rather than booleans, so any number can be stored; how each
         * value is interpreted is decided by the code that reads them.
         */
        public int showBottomStateBar;
        public int showDialogCloseH5;
        public int showDialogCloseUnInstall;
        public int showDialogCloseUnOpen;
        public int showDialogDownload;
        public int showDialogDownloading;
        public int showDialogH5;
        public int showDialogInstall;
        public int showDialogOpen;
        public int starttime;
        /**
         * Null until assigned, like the other strings; nothing checks that they are set together.
         */
        public String stateBtnDownload;
        public String stateBtnDownloading;
        public String stateBtnH5;
        public String stateBtnInstall;
        public String stateBtnInstallFinish;
        public int status;
        public int watchgold;
        public int weight;
        /**
         * 限时信息
         */
        public int limittime;
        /**
         * An int defaulting to 0 like limittime, with its own accessor pair directly below.
         */
        public int personlimittime;
        public int getLimittime() {
            return limittime;
        }
        public void setLimittime(int limittime) {
            this.limittime = limittime;
        }
        public int getPersonlimittime() {
            return personlimittime;
        }
        public void setPersonlimittime(int personlimittime) {
            this.personlimittime = personlimittime;
        }
        public String getAdvcode() {
            return advcode;
        }

        public void setAdvcode(String advcode) {
            this.advcode = advcode;
        }

        public String getAdvdesc() {
            return advdesc;
        }

        public void setAdvdesc(String advdesc) {
            this.advdesc = advdesc;
        }

        public String getAdvname() {
            return advname;
        }

        public void setAdvname(String advname) {
            this.advname = advname;
        }

        public String getAdvpic() {
            return advpic;
        }

        public void setAdvpic(String advpic) {
            this.advpic = advpic;
        }

        public String getAdvtype() {
            return advtype;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getChanneGroupVersionpid() {
            return channeGroupVersionpid;
        }

        /**
         * The parameter name differs from the field name, but the value is stored in
         * channeGroupVersionpid, the same field the getter above returns.
         */
        public void setChanneGroupVersionpid(String channelGrouppid) {
            this.channeGroupVersionpid = channelGrouppid;
        }

        public int getClickgold() {
            return clickgold;
        }

        public void setClickgold(int clickgold) {
            this.clickgold = clickgold;
        }

        public String getCloseH5Txt() {
            return closeH5Txt;
        }

        public void setCloseH5Txt(String closeH5Txt) {
            this.closeH5Txt = closeH5Txt;
        }

        public int getClosegold() {
            return closegold;
        }

        public void setClosegold(int closegold) {
            this.closegold = closegold;
        }

        /**
         * Returns the Object-typed count unchanged, so the caller decides its runtime type and
         * casts accordingly.
         */
        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getDialogCloseUnInstallDes() {
            return dialogCloseUnInstallDes;
        }

        public void setDialogCloseUnInstallDes(String dialogCloseUnInstallDes) {
            this.dialogCloseUnInstallDes = dialogCloseUnInstallDes;
        }

        public String getDialogCloseUnOpenDes() {
            return dialogCloseUnOpenDes;
        }

        public void setDialogCloseUnOpenDes(String dialogCloseUnOpenDes) {
            this.dialogCloseUnOpenDes = dialogCloseUnOpenDes;
        }

        public String getDialogDownloadBottomDes() {
            return dialogDownloadBottomDes;
        }

        public void setDialogDownloadBottomDes(String dialogDownloadBottomDes) {
            this.dialogDownloadBottomDes = dialogDownloadBottomDes;
        }

        public String getDialogDownloadDes() {
            return dialogDownloadDes;
        }

        public void setDialogDownloadDes(String dialogDownloadDes) {
            this.dialogDownloadDes = dialogDownloadDes;
        }

        public String getDialogDownloadingBottomDes() {
            return dialogDownloadingBottomDes;
        }

        public void setDialogDownloadingBottomDes(String dialogDownloadingBottomDes) {
            this.dialogDownloadingBottomDes = dialogDownloadingBottomDes;
        }

        public String getDialogDownloadingDes() {
            return dialogDownloadingDes;
        }

        public void setDialogDownloadingDes(String dialogDownloadingDes) {
            this.dialogDownloadingDes = dialogDownloadingDes;
        }

        public String getDialogInstallBottomDes() {
            return dialogInstallBottomDes;
        }

        public void setDialogInstallBottomDes(String dialogInstallBottomDes) {
            this.dialogInstallBottomDes = dialogInstallBottomDes;
        }

        public String getDialogInstallDes() {
            return dialogInstallDes;
        }

        public void setDialogInstallDes(String dialogInstallDes) {
            this.dialogInstallDes = dialogInstallDes;
        }

        public String getDialogOpenBottomDes() {
            return dialogOpenBottomDes;
        }

        public void setDialogOpenBottomDes(String dialogOpenBottomDes) {
            this.dialogOpenBottomDes = dialogOpenBottomDes;
        }

        public String getDialogOpenDes() {
            return dialogOpenDes;
        }

        public void setDialogOpenDes(String dialogOpenDes) {
            this.dialogOpenDes = dialogOpenDes;
        }

        public int getDownloadgold() {
            return downloadgold;
        }

        public void setDownloadgold(int downloadgold) {
            this.downloadgold = downloadgold;
        }

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getH5BottomTxt() {
            return h5BottomTxt;
        }

        public void setH5BottomTxt(String h5BottomTxt) {
            this.h5BottomTxt = h5BottomTxt;
        }

        public String getH5Txt() {
            return h5Txt;
        }

        public void setH5Txt(String h5Txt) {
            this.h5Txt = h5Txt;
        }

        public int getInstallgold() {
            return installgold;
        }

        public void setInstallgold(int installgold) {
            this.installgold = installgold;
        }

        public int getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(int lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public int getOpengold() {
            return opengold;
        }

        public void setOpengold(int opengold) {
            this.opengold = opengold;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getScenepid() {
            return scenepid;
        }

        public void setScenepid(String scenepid) {
            this.scenepid = scenepid;
        }

        public String getSdktype() {
            return sdktype;
        }

        public void setSdktype(String sdktype) {
            this.sdktype = sdktype;
        }

        public int getShowBottomStateBar() {
            return showBottomStateBar;
        }

        public void setShowBottomStateBar(int showBottomStateBar) {
            this.showBottomStateBar = showBottomStateBar;
        }

        public int getShowDialogCloseH5() {
            return showDialogCloseH5;
        }

        public void setShowDialogCloseH5(int showDialogCloseH5) {
            this.showDialogCloseH5 = showDialogCloseH5;
        }

        public int getShowDialogCloseUnInstall() {
            return showDialogCloseUnInstall;
        }

        public void setShowDialogCloseUnInstall(int showDialogCloseUnInstall) {
            this.showDialogCloseUnInstall = showDialogCloseUnInstall;
        }

        public int getShowDialogCloseUnOpen() {
            return showDialogCloseUnOpen;
        }

        public void setShowDialogCloseUnOpen(int showDialogCloseUnOpen) {
            this.showDialogCloseUnOpen = showDialogCloseUnOpen;
        }

        public int getShowDialogDownload() {
            return showDialogDownload;
        }

        public void setShowDialogDownload(int showDialogDownload) {
            this.showDialogDownload = showDialogDownload;
        }

        public int getShowDialogDownloading() {
            return showDialogDownloading;
        }

        public void setShowDialogDownloading(int showDialogDownloading) {
            this.showDialogDownloading = showDialogDownloading;
        }

        public int getShowDialogH5() {
            return showDialogH5;
        }

        public void setShowDialogH5(int showDialogH5) {
            this.showDialogH5 = showDialogH5;
        }

        public int getShowDialogInstall() {
            return showDialogInstall;
        }

        public void setShowDialogInstall(int showDialogInstall) {
            this.showDialogInstall = showDialogInstall;
        }

        public int getShowDialogOpen() {
            return showDialogOpen;
        }

        public void setShowDialogOpen(int showDialogOpen) {
            this.showDialogOpen = showDialogOpen;
        }

        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public String getStateBtnDownload() {
            return stateBtnDownload;
        }

        public void setStateBtnDownload(String stateBtnDownload) {
            this.stateBtnDownload = stateBtnDownload;
        }

        public String getStateBtnDownloading() {
            return stateBtnDownloading;
        }

        public void setStateBtnDownloading(String stateBtnDownloading) {
            this.stateBtnDownloading = stateBtnDownloading;
        }

        public String getStateBtnH5() {
            return stateBtnH5;
        }

        public void setStateBtnH5(String stateBtnH5) {
            this.stateBtnH5 = stateBtnH5;
        }

        public String getStateBtnInstall() {
            return stateBtnInstall;
        }

        public void setStateBtnInstall(String stateBtnInstall) {
            this.stateBtnInstall = stateBtnInstall;
        }

        public String getStateBtnInstallFinish() {
            return stateBtnInstallFinish;
        }

        public void setStateBtnInstallFinish(String stateBtnInstallFinish) {
            this.stateBtnInstallFinish = stateBtnInstallFinish;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWatchgold() {
            return watchgold;
        }

        public void setWatchgold(int watchgold) {
            this.watchgold = watchgold;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
