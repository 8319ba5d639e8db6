/*
 * Response holding the group home data: a cue message, a list of banners, four GroupInfo entries,
 * a family template list with its name, the group total amount as a string, and the piggy bank
 * switch with its withdraw texts. Nothing has a default, so any absent object or list stays null
 * and show_piggybank stays 0; callers must check before iterating banners or family_group_tpl.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

import java.util.List;

public class ChatGroupInfoResponse extends RBaseResponse {

    public String cue_message;
    /**
     * banner 版块
     */
    public List<BannerInfo> banners;

    /**
     * 系统消息
     */
    public GroupInfo sysmsg_group;

    /**
     * 城市群
     */
    public GroupInfo city_group;

    /**
     * Same GroupInfo shape as the other three groups.
     */
    public GroupInfo family_group;
    /**
     * 游戏群
     */
    public GroupInfo game_group;

    /**
     * 模版名称
     */
    public String family_group_tpl_vn;

    /**
     * 模版数据
     */
    public List<GroupMessageFamilyInfo> family_group_tpl;
    /**
     * 群内总金额
     */
    public String amount;
    /**
     * 小金猪控制开关
     */
    public int show_piggybank;
    /**
     * 小金猪提现说明
     */
    public String withdraw_detail;

    /**
     * withdraw_view is declared just below its accessors; Java allows fields in any order within
     * the class and the placement has no effect.
     */
    public String getWithdraw_view() {
        return withdraw_view;
    }

    public void setWithdraw_view(String withdraw_view) {
        this.withdraw_view = withdraw_view;
    }

    public String withdraw_view;

    public String getWithdraw_detail() {
        return withdraw_detail;
    }

    public void setWithdraw_detail(String withdraw_detail) {
        this.withdraw_detail = withdraw_detail;
    }

    /**
     * Returns the stored list itself; the template items are GroupMessageFamilyInfo, the same type
     * used for chat messages.
     */
    public List<GroupMessageFamilyInfo> getFamily_group_tpl() {
        return family_group_tpl;
    }

    public void setFamily_group_tpl(List<GroupMessageFamilyInfo> family_group_tpl) {
        this.family_group_tpl = family_group_tpl;
    }

    /**
     * An int, so a missing key reads as 0.
     */
    public int getShow_piggybank() {
        return show_piggybank;
    }

    public void setShow_piggybank(int show_piggybank) {
        this.show_piggybank = show_piggybank;
    }

    /**
     * amount keeps the server's text as is: "12.50" is returned as "12.50", not parsed into a
     * number.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this response.
     */
    public List<BannerInfo> getBanners() {
        return banners;
    }

    public String getCue_message() {
        return cue_message;
    }

    public void setCue_message(String cue_message) {
        this.cue_message = cue_message;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    /**
     * Each group getter returns null when its key was absent.
     */
    public GroupInfo getSysmsg_group() {
        return sysmsg_group;
    }

    public void setSysmsg_group(GroupInfo sysmsg_group) {
        this.sysmsg_group = sysmsg_group;
    }

    public GroupInfo getCity_group() {
        return city_group;
    }

    public void setCity_group(GroupInfo city_group) {
        this.city_group = city_group;
    }

    public GroupInfo getFamily_group() {
        return family_group;
    }

    public void setFamily_group(GroupInfo family_group) {
        this.family_group = family_group;
    }

    public GroupInfo getGame_group() {
        return game_group;
    }

    public void setGame_group(GroupInfo game_group) {
        this.game_group = game_group;
    }

    public String getFamily_group_tpl_vn() {
        return family_group_tpl_vn;
    }

    public void setFamily_group_tpl_vn(String family_group_tpl_vn) {
        this.family_group_tpl_vn = family_group_tpl_vn;
    }

    /**
     * Inner, non-static class: created with new it needs an enclosing ChatGroupInfoResponse,
     * written as response.new GroupInfo().
     */
    public class GroupInfo {
        public String type;
        public String defaultmsg;
        public String icon;
        public String titletag;
        public String title;

        /**
         * type is a String, so a numeric type code arrives as text.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDefaultmsg() {
            return defaultmsg;
        }

        public void setDefaultmsg(String defaultmsg) {
            this.defaultmsg = defaultmsg;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitletag() {
            return titletag;
        }

        public void setTitletag(String titletag) {
            this.titletag = titletag;
        }
    }

    /**
     * Also inner and non-static, so the same creation rule as GroupInfo applies.
     */
    public class BannerInfo {
        /**
         * 图片地址链接
         */
        public String image;
        /**
         * 跳转链接
         */
        public String openurl;
        /**
         * 类型
         */
        public String type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
