/*
 * Holds the parsed reply to a reward-video request as plain mutable beans. The outer object
 * carries a text return code, a message and one DataYMBean. That bean holds a position, a profit
 * amount, a sign and two ad slots, advvideo and bottomadvvideo, which share the AdvvideoYMBean
 * type. Every member is a public field with a getter and setter that only read or assign it, so
 * there is no validation, no state shared beyond the instance and no required call order. Keys
 * absent from a reply leave fields at Java defaults: 0 for numbers and null for text.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import java.io.Serializable;

/**
 * Top-level envelope. Unlike its nested beans it does not implement Serializable, so only the
 * value of getData(), not the whole response, can go through Java object serialization.
 */
public class RewardVideoZZBResponse {


    /**
     * data : {"position":"RewardVideo","advvideo":{"advcode":"","watchgold":0,"pid":3,"advpic":"","clickgold":0,"sdktype":"bd","advtype":"","appid":"0.0","advname":"","endtime":0,"scenepid":"<PLACEMENT_ID>","downloadgold":0,"starttime":0,"lastmodifytime":0,"installgold":0,"advurl":"","weight":60,"limittime":0,"channeGroupVersionpid":"5eb520-436233","status":1,"scene":"","advdesc":"","personlimittime":0,"gold":0,"createtime":0,"opengold":0},"profit":0,"bottomadvvideo":{"advcode":"","watchgold":0,"pid":8,"advpic":"","clickgold":0,"sdktype":"NATIVEUNIFIED","advtype":"","appid":"<APP_ID>","advname":"","endtime":0,"scenepid":"<PLACEMENT_ID>","downloadgold":0,"starttime":0,"lastmodifytime":0,"installgold":0,"advurl":"","weight":60,"limittime":0,"channeGroupVersionpid":"5eb520-429729","status":1,"scene":"","advdesc":"","personlimittime":0,"gold":0,"createtime":0,"opengold":0}}
     * ret_code : 0
     * rtn_msg :
     */

    public DataYMBean data;
    /**
     * Return code is kept as text, so a check against the 0 shown in the sample must compare
     * strings, and a missing key leaves it null rather than empty.
     */
    public String ret_code;
    /**
     * Message paired with ret_code. It is blank in the sample and null, not empty, when the key is
     * absent.
     */
    public String rtn_msg;

    /**
     * Returns the nested payload as stored. It is null when the reply had no data object, so
     * callers must check before reaching into advvideo or bottomadvvideo.
     */
    public DataYMBean getData() {
        return data;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRtn_msg() {
        return rtn_msg;
    }

    /**
     * Stores the reference without copying, so the caller and this object share one bean and later
     * changes through either are seen by both.
     */
    public void setData(DataYMBean data) {
        this.data = data;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }

    /**
     * Payload object. Its fields are String, int or the Serializable AdvvideoYMBean, so an
     * instance can be written with Java serialization on its own, apart from the envelope.
     */
    public static class DataYMBean implements Serializable {
        /**
         * position : RewardVideo
         * advvideo : {"advcode":"","watchgold":0,"pid":3,"advpic":"","clickgold":0,"sdktype":"bd","advtype":"","appid":"0.0","advname":"","endtime":0,"scenepid":"<PLACEMENT_ID>","downloadgold":0,"starttime":0,"lastmodifytime":0,"installgold":0,"advurl":"","weight":60,"limittime":0,"channeGroupVersionpid":"5eb520-436233","status":1,"scene":"","advdesc":"","personlimittime":0,"gold":0,"createtime":0,"opengold":0}
         * profit : 0
         * bottomadvvideo : {"advcode":"","watchgold":0,"pid":8,"advpic":"","clickgold":0,"sdktype":"NATIVEUNIFIED","advtype":"","appid":"<APP_ID>","advname":"","endtime":0,"scenepid":"<PLACEMENT_ID>","downloadgold":0,"starttime":0,"lastmodifytime":0,"installgold":0,"advurl":"","weight":60,"limittime":0,"channeGroupVersionpid":"5eb520-429729","status":1,"scene":"","advdesc":"","personlimittime":0,"gold":0,"createtime":0,"opengold":0}
         */
        public String position;
        /**
         * Main ad slot. In the sample it carries pid 3 and sdktype bd.
         */
        public AdvvideoYMBean advvideo;
        /**
         * Amount stored as an int. Both an explicit 0, as in the sample, and a missing key read as
         * 0, so the two cases cannot be told apart.
         */
        public int profit;
        /**
         * Second slot of the same type, with pid 8 and sdktype NATIVEUNIFIED in the sample. The
         * slots differ only in their data, so code must branch on fields such as sdktype rather
         * than on which slot it read.
         */
        public AdvvideoYMBean bottomadvvideo;

        /**
         * Does not appear in the sample payload. It stays null unless the reply carries it or
         * setSign is called.
         */
        public String sign;

        public AdvvideoYMBean getAdvvideo() {
            return advvideo;
        }

        public AdvvideoYMBean getBottomadvvideo() {
            return bottomadvvideo;
        }

        public String getPosition() {
            return position;
        }

        public int getProfit() {
            return profit;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Assigns the given bean by reference; passing null clears the slot, and getAdvvideo then
         * returns null.
         */
        public void setAdvvideo(AdvvideoYMBean advvideo) {
            this.advvideo = advvideo;
        }

        public void setBottomadvvideo(AdvvideoYMBean bottomadvvideo) {
            this.bottomadvvideo = bottomadvvideo;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Accepts any int, negatives included; no range is enforced here.
         */
        public void setProfit(int profit) {
            this.profit = profit;
        }

        /**
         * Stores the text as given, null included; nothing here checks or derives it.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Describes one ad entry: identity and SDK fields, per-action reward amounts, time and
         * limit fields, and texts with 0/1 flags for a set of optional dialogs. Every field from
         * showBottomStateBar onward is absent from the sample above, so each keeps 0 or null
         * unless the reply supplies it.
         */
        public static class AdvvideoYMBean implements Serializable {
            /**
             * advcode :
             * watchgold : 0
             * pid : 3
             * advpic :
             * clickgold : 0
             * sdktype : bd
             * advtype :
             * appid : 0.0
             * advname :
             * endtime : 0
             * scenepid : <PLACEMENT_ID>
             * downloadgold : 0
             * starttime : 0
             * lastmodifytime : 0
             * installgold : 0
             * advurl :
             * weight : 60
             * limittime : 0
             * channeGroupVersionpid : 5eb520-436233
             * status : 1
             * scene :
             * advdesc :
             * personlimittime : 0
             * gold : 0
             * createtime : 0
             * opengold : 0
             */

            public String advcode;
            /**
             * Reward amounts are separate ints for each action (watch, click, download, install,
             * open) plus gold. All are 0 in the sample, and nothing in this class sums them or
             * picks between them.
             */
            public int watchgold;
            /**
             * Numeric slot id: 3 and 8 in the two sample entries, and 0 if the key is missing.
             */
            public int pid;
            /** 缩略图地址 */
            public String advpic;
            public int clickgold;
            /**
             * Plain text with no enum check. The sample holds bd and NATIVEUNIFIED, and the dialog
             * comments below mention HTB, so any comparison must use the exact spelling and case.
             */
            public String sdktype;

            /**
             * Empty in the sample. The dialogOpen field comments tie their titles to this value
             * being open together with sdktype HTB.
             */
            public String advtype;
            /**
             * Kept as a String even when the value looks numeric, as with the first sample entry,
             * so parse it only where a number is really needed.
             */
            public String appid;
            public String advname;
            /**
             * The time fields starttime, endtime, createtime and lastmodifytime are plain ints,
             * all 0 in the sample; this class applies no unit or conversion.
             */
            public int endtime;
            public String scenepid;
            public int downloadgold;
            public int starttime;
            public int lastmodifytime;
            public int installgold;
            public String advurl;
            /**
             * 60 in both sample entries. It is only stored here; nothing normalises or compares
             * weights across slots.
             */
            public int weight;
            /**
             * Limit fields limittime and personlimittime are 0 in the sample; this class stores
             * them and enforces neither.
             */
            public int limittime;
            /** 广告位对应渠道的渠道号：广告渠道分组号-广告位号 */
            public String channeGroupVersionpid;
            /**
             * 1 in both sample entries. It is just stored, and an absent key reads as 0.
             */
            public int status;
            public String scene;
            public String advdesc;
            public int personlimittime;
            public int gold;
            public int createtime;
            public int opengold;
            /** 状态栏是否显示 1 显示 ，0 不显示  是否显示状态栏（1是，0否 显示）*/
            public int showBottomStateBar;

            /** ------------------ h5 样式显示 字段  ------------------ */
            /** h5广告的同时，广告的标题 */
            public String h5Txt;
            /** 居中展示 */
            public String h5BottomTxt;
            /**
             * Third string of the h5 group. Like h5Txt and h5BottomTxt it stays null when the
             * reply omits it, so display code must handle null.
             */
            public String closeH5Txt;
            /** 位于屏幕中间横屏广告是否显示   0 不显示 , 1 显示  */
            public int showDialogOpen;
            /** 标题     （必选）buttonAdv当sdktype为HTB并且Advtype为open的标题 */
            public String dialogOpenDes;
            /**  底部提示语     （必选）buttonAdv当sdktype为HTB并且Advtype为open的标题 */
            public String dialogOpenBottomDes;


            /** 0 不显示  ， 1 显示  */
            public int showDialogInstall;
            /**
             * Each group's button and dialog texts are independent of its show flag. A flag of 1
             * with these keys missing still yields null strings, not empty text.
             */
            public String stateBtnInstall;
            public String dialogInstallDes;
            public String dialogInstallBottomDes;


            /** 0 不显示  ， 1 显示  */
            public int showDialogDownload;
            /**
             * Declared in the download group. Fields are bound and read by name, so their order in
             * the class has no effect on parsing or access.
             */
            public String stateBtnInstallFinish;
            public String dialogDownloadDes;
            public String dialogDownloadBottomDes;


            /** 0 不显示  ， 1 显示  */
            public int showDialogDownloading;
            /**
             * Two button texts in this group, one for download and one for the downloading state;
             * each is null when not sent.
             */
            public String stateBtnDownload;
            public String stateBtnDownloading;
            public String dialogDownloadingDes;
            public String dialogDownloadingBottomDes;


            /** 0 不显示  ， 1 显示  */
            public int showDialogH5;
            /**
             * Button text for the h5 dialog group, gated by showDialogH5 above.
             */
            public String stateBtnH5;


            /** 0 不显示  ， 1 显示  */
            public int showDialogCloseUnOpen;
            /**
             * Text for the close dialog whose flag is showDialogCloseUnOpen.
             */
            public String dialogCloseUnOpenDes;


            /** 0 不显示  ， 1 显示  */
            public int showDialogCloseUnInstall;

            /**
             * Text for the showDialogCloseUnInstall dialog. showDialogCloseH5 below has no
             * matching text field in this class.
             */
            public String dialogCloseUnInstallDes;


            /** 0 不显示  ， 1 显示  */
            public int showDialogCloseH5;


            /**
             * Getters from here on return fields unchanged with no defaults substituted: null for
             * missing text and 0 for missing numbers.
             */
            public String getAdvcode() {
                return advcode;
            }

            public String getAdvdesc() {
                return advdesc;
            }

            public String getAdvname() {
                return advname;
            }

            public String getAdvpic() {
                return advpic;
            }

            public String getAdvtype() {
                return advtype;
            }

            public String getAdvurl() {
                return advurl;
            }

            public String getAppid() {
                return appid;
            }

            public String getChanneGroupVersionpid() {
                return channeGroupVersionpid;
            }

            public int getClickgold() {
                return clickgold;
            }

            public String getCloseH5Txt() {
                return closeH5Txt;
            }

            public int getCreatetime() {
                return createtime;
            }

            public String getDialogCloseUnInstallDes() {
                return dialogCloseUnInstallDes;
            }

            public String getDialogCloseUnOpenDes() {
                return dialogCloseUnOpenDes;
            }

            public String getDialogDownloadBottomDes() {
                return dialogDownloadBottomDes;
            }

            public String getDialogDownloadDes() {
                return dialogDownloadDes;
            }

            public String getDialogDownloadingBottomDes() {
                return dialogDownloadingBottomDes;
            }

            public String getDialogDownloadingDes() {
                return dialogDownloadingDes;
            }

            public String getDialogInstallBottomDes() {
                return dialogInstallBottomDes;
            }

            public String getDialogInstallDes() {
                return dialogInstallDes;
            }

            public String getDialogOpenBottomDes() {
                return dialogOpenBottomDes;
            }

            public String getDialogOpenDes() {
                return dialogOpenDes;
            }

            public int getDownloadgold() {
                return downloadgold;
            }

            public int getEndtime() {
                return endtime;
            }

            public int getGold() {
                return gold;
            }

            public String getH5BottomTxt() {
                return h5BottomTxt;
            }

            public String getH5Txt() {
                return h5Txt;
            }

            public int getInstallgold() {
                return installgold;
            }

            public int getLastmodifytime() {
                return lastmodifytime;
            }

            public int getLimittime() {
                return limittime;
            }

            public int getOpengold() {
                return opengold;
            }

            public int getPersonlimittime() {
                return personlimittime;
            }

            public int getPid() {
                return pid;
            }

            public String getScene() {
                return scene;
            }

            public String getScenepid() {
                return scenepid;
            }

            public String getSdktype() {
                return sdktype;
            }

            /**
             * Returns 0 both for an explicit 0 and for a missing key, so a key left out of the
             * reply hides the bar under the 1/0 rule in the field comment.
             */
            public int getShowBottomStateBar() {
                return showBottomStateBar;
            }

            public int getShowDialogCloseH5() {
                return showDialogCloseH5;
            }

            public int getShowDialogCloseUnInstall() {
                return showDialogCloseUnInstall;
            }

            public int getShowDialogCloseUnOpen() {
                return showDialogCloseUnOpen;
            }

            public int getShowDialogDownload() {
                return showDialogDownload;
            }

            public int getShowDialogDownloading() {
                return showDialogDownloading;
            }

            public int getShowDialogH5() {
                return showDialogH5;
            }

            public int getShowDialogInstall() {
                return showDialogInstall;
            }

            /**
             * Same 0/1 convention: for example, a reply without showDialogOpen yields 0 here,
             * which the field comment maps to not shown.
             */
            public int getShowDialogOpen() {
                return showDialogOpen;
            }

            public int getStarttime() {
                return starttime;
            }

            public String getStateBtnDownload() {
                return stateBtnDownload;
            }

            public String getStateBtnDownloading() {
                return stateBtnDownloading;
            }

            public String getStateBtnH5() {
                return stateBtnH5;
            }

            public String getStateBtnInstall() {
                return stateBtnInstall;
            }

            public String getStateBtnInstallFinish() {
                return stateBtnInstallFinish;
            }

            public int getStatus() {
                return status;
            }

            public int getWatchgold() {
                return watchgold;
            }

            /**
             * Returns the stored weight, 60 for both sample entries.
             */
            public int getWeight() {
                return weight;
            }

            /**
             * Setters assign without checks. Because the fields are public, writing a field
             * directly has the same effect, and nothing keeps flags within 0 and 1.
             */
            public void setAdvcode(String advcode) {
                this.advcode = advcode;
            }

            public void setAdvdesc(String advdesc) {
                this.advdesc = advdesc;
            }

            public void setAdvname(String advname) {
                this.advname = advname;
            }

            public void setAdvpic(String advpic) {
                this.advpic = advpic;
            }

            public void setAdvtype(String advtype) {
                this.advtype = advtype;
            }

            public void setAdvurl(String advurl) {
                this.advurl = advurl;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setChanneGroupVersionpid(String channeGroupVersionpid) {
                this.channeGroupVersionpid = channeGroupVersionpid;
            }

            public void setClickgold(int clickgold) {
                this.clickgold = clickgold;
            }

            public void setCloseH5Txt(String closeH5Txt) {
                this.closeH5Txt = closeH5Txt;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setDialogCloseUnInstallDes(String dialogCloseUnInstallDes) {
                this.dialogCloseUnInstallDes = dialogCloseUnInstallDes;
            }

            public void setDialogCloseUnOpenDes(String dialogCloseUnOpenDes) {
                this.dialogCloseUnOpenDes = dialogCloseUnOpenDes;
            }

            public void setDialogDownloadBottomDes(String dialogDownloadBottomDes) {
                this.dialogDownloadBottomDes = dialogDownloadBottomDes;
            }

            public void setDialogDownloadDes(String dialogDownloadDes) {
                this.dialogDownloadDes = dialogDownloadDes;
            }

            public void setDialogDownloadingBottomDes(String dialogDownloadingBottomDes) {
                this.dialogDownloadingBottomDes = dialogDownloadingBottomDes;
            }

            public void setDialogDownloadingDes(String dialogDownloadingDes) {
                this.dialogDownloadingDes = dialogDownloadingDes;
            }

            public void setDialogInstallBottomDes(String dialogInstallBottomDes) {
                this.dialogInstallBottomDes = dialogInstallBottomDes;
            }

            public void setDialogInstallDes(String dialogInstallDes) {
                this.dialogInstallDes = dialogInstallDes;
            }

            public void setDialogOpenBottomDes(String dialogOpenBottomDes) {
                this.dialogOpenBottomDes = dialogOpenBottomDes;
            }

            public void setDialogOpenDes(String dialogOpenDes) {
                this.dialogOpenDes = dialogOpenDes;
            }

            public void setDownloadgold(int downloadgold) {
                this.downloadgold = downloadgold;
            }

            public void setEndtime(int endtime) {
                this.endtime = endtime;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setH5BottomTxt(String h5BottomTxt) {
                this.h5BottomTxt = h5BottomTxt;
            }

            public void setH5Txt(String h5Txt) {
                this.h5Txt = h5Txt;
            }

            public void setInstallgold(int installgold) {
                this.installgold = installgold;
            }

            public void setLastmodifytime(int lastmodifytime) {
                this.lastmodifytime = lastmodifytime;
            }

            public void setLimittime(int limittime) {
                this.limittime = limittime;
            }

            public void setOpengold(int opengold) {
                this.opengold = opengold;
            }

            public void setPersonlimittime(int personlimittime) {
                this.personlimittime = personlimittime;
            }

            /**
             * Any int is accepted as the slot id, duplicates across slots included.
             */
            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public void setScenepid(String scenepid) {
                this.scenepid = scenepid;
            }

            public void setSdktype(String sdktype) {
                this.sdktype = sdktype;
            }

            public void setShowBottomStateBar(int showBottomStateBar) {
                this.showBottomStateBar = showBottomStateBar;
            }

            public void setShowDialogCloseH5(int showDialogCloseH5) {
                this.showDialogCloseH5 = showDialogCloseH5;
            }

            public void setShowDialogCloseUnInstall(int showDialogCloseUnInstall) {
                this.showDialogCloseUnInstall = showDialogCloseUnInstall;
            }

            public void setShowDialogCloseUnOpen(int showDialogCloseUnOpen) {
                this.showDialogCloseUnOpen = showDialogCloseUnOpen;
            }

            public void setShowDialogDownload(int showDialogDownload) {
                this.showDialogDownload = showDialogDownload;
            }

            public void setShowDialogDownloading(int showDialogDownloading) {
                this.showDialogDownloading = showDialogDownloading;
            }

            public void setShowDialogH5(int showDialogH5) {
                this.showDialogH5 = showDialogH5;
            }

            public void setShowDialogInstall(int showDialogInstall) {
                this.showDialogInstall = showDialogInstall;
            }

            public void setShowDialogOpen(int showDialogOpen) {
                this.showDialogOpen = showDialogOpen;
            }

            public void setStarttime(int starttime) {
                this.starttime = starttime;
            }

            public void setStateBtnDownload(String stateBtnDownload) {
                this.stateBtnDownload = stateBtnDownload;
            }

            public void setStateBtnDownloading(String stateBtnDownloading) {
                this.stateBtnDownloading = stateBtnDownloading;
            }

            public void setStateBtnH5(String stateBtnH5) {
                this.stateBtnH5 = stateBtnH5;
            }

            public void setStateBtnInstall(String stateBtnInstall) {
                this.stateBtnInstall = stateBtnInstall;
            }

            public void setStateBtnInstallFinish(String stateBtnInstallFinish) {
                this.stateBtnInstallFinish = stateBtnInstallFinish;
            }

            /**
             * Stores the status as given. The sample entries use 1, and nothing here restricts the
             * value.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public void setWatchgold(int watchgold) {
                this.watchgold = watchgold;
            }

            /**
             * Accepts any int, including zero and negatives.
             */
            public void setWeight(int weight) {
                this.weight = weight;
            }
        }


    }
}
