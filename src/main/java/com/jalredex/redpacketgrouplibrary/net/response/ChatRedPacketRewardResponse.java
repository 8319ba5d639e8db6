/*
 * Reward page data that can travel between Android components as a Parcelable. Its seven strings
 * and the getInfos list are written in a fixed order and read back in that same order by both the
 * Parcel constructor and readFromParcel, so any field added or moved must change all three
 * together. Only these fields go into the parcel; ret_code and the other inherited fields come
 * back at their defaults.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChatRedPacketRewardResponse extends RBaseResponse implements Parcelable {
    // 图片链接
    public String redchat_img;
    /**
     * 领取红包标题
     */
    public String redchat_title;
    /**
     * 领取红包描述
     */
    public String redchat_desc;
    // 累计收益
    public String profit;
    // 可兑换收益
    public String rem_account;
    // 已提取
    public String tran_account;
    // 打赏
    public String redchat_tip;
    // 获取红包
    public List<RewardListInfo> getInfos;

    /**
     * Builds an empty object with every field null; CREATOR uses the Parcel constructor instead.
     */
    public ChatRedPacketRewardResponse() {
    }

    public String getRedchat_img() {
        return redchat_img;
    }

    public String getRedchat_title() {
        return redchat_title;
    }

    public String getRedchat_desc() {
        return redchat_desc;
    }

    public String getProfit() {
        return profit;
    }

    public String getRem_account() {
        return rem_account;
    }

    public String getTran_account() {
        return tran_account;
    }

    public List<RewardListInfo> getGetInfos() {
        return getInfos;
    }


    public void setRedchat_img(String redchat_img) {
        this.redchat_img = redchat_img;
    }

    public void setRedchat_title(String redchat_title) {
        this.redchat_title = redchat_title;
    }

    public void setRedchat_desc(String redchat_desc) {
        this.redchat_desc = redchat_desc;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setRem_account(String rem_account) {
        this.rem_account = rem_account;
    }

    public void setTran_account(String tran_account) {
        this.tran_account = tran_account;
    }

    public String getRedchat_tip() {
        return redchat_tip;
    }

    public void setRedchat_tip(String redchat_tip) {
        this.redchat_tip = redchat_tip;
    }

    public void setGetInfos(List<RewardListInfo> getInfos) {
        this.getInfos = getInfos;
    }

    /**
     * Lists every parcelled field except redchat_tip.
     */
    @Override
    public String toString() {
        return "ChatRedPacketRewardResponse{" +
                "redchat_img='" + redchat_img + '\'' +
                ", redchat_title='" + redchat_title + '\'' +
                ", redchat_desc='" + redchat_desc + '\'' +
                ", rem_account='" + rem_account + '\'' +
                ", profit='" + profit + '\'' +
                ", tran_account='" + tran_account + '\'' +
                ", getInfos=" + getInfos +
                '}';
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: img, title, desc, rem_account, profit, tran_account, tip, then the list; rem_account
     * comes before profit, unlike the declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.redchat_img);
        dest.writeString(this.redchat_title);
        dest.writeString(this.redchat_desc);
        dest.writeString(this.rem_account);
        dest.writeString(this.profit);
        dest.writeString(this.tran_account);
        dest.writeString(this.redchat_tip);
        // writeList needs each RewardListInfo to be a type Parcel can write; a null list is
        // written as a -1 length.
        dest.writeList(this.getInfos);
    }

    /**
     * Fills an existing object from a parcel with the same reads as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.redchat_img = source.readString();
        this.redchat_title = source.readString();
        this.redchat_desc = source.readString();
        this.rem_account = source.readString();
        this.profit = source.readString();
        this.tran_account = source.readString();
        this.redchat_tip = source.readString();

        // A fresh list is made before readList, so a list written as null comes back empty rather
        // than null.
        this.getInfos = new ArrayList<RewardListInfo>();
        source.readList(this.getInfos, RewardListInfo.class.getClassLoader());
    }

    /**
     * Used by CREATOR; reads in exactly the order writeToParcel wrote.
     */
    public ChatRedPacketRewardResponse(Parcel in) {
        this.redchat_img = in.readString();
        this.redchat_title = in.readString();
        this.redchat_desc = in.readString();
        this.rem_account = in.readString();
        this.profit = in.readString();
        this.tran_account = in.readString();
        this.redchat_tip = in.readString();

        this.getInfos = new ArrayList<RewardListInfo>();
        in.readList(this.getInfos, RewardListInfo.class.getClassLoader());
    }

    /**
     * Required by Parcelable: Android finds this static field by name to rebuild objects from a
     * parcel.
     */
    public static final Parcelable.Creator<ChatRedPacketRewardResponse> CREATOR = new Parcelable.Creator<ChatRedPacketRewardResponse>() {
        @Override
        public ChatRedPacketRewardResponse createFromParcel(Parcel source) {
            return new ChatRedPacketRewardResponse(source);
        }

        @Override
        public ChatRedPacketRewardResponse[] newArray(int size) {
            return new ChatRedPacketRewardResponse[size];
        }
    };
}
