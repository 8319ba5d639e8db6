/*
 * Carries one reward entry as four strings (headUrl, userName, getTime and profit) and is
 * Parcelable, so it can travel in an Intent or Bundle. Writing and both reading paths use the same
 * fixed field order, which is what lets a parceled copy rebuild correctly.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardListInfo implements Parcelable {


    public String headUrl;
    public String userName;
    public String getTime;
    public String profit;

    public RewardListInfo() {
    }

    public String getGetTime() {
        return getTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getProfit() {
        return profit;
    }

    public String getUserName() {
        return userName;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: readFromParcel and the Parcel constructor read in
        // exactly this order, so adding a field means changing all three together.
        dest.writeString(this.headUrl);
        dest.writeString(this.userName);
        dest.writeString(this.getTime);
        dest.writeString(this.profit);
    }

    /**
     * Refills an existing instance from a parcel, in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.headUrl = source.readString();
        this.userName = source.readString();
        this.getTime = source.readString();
        this.profit = source.readString();
    }

    public RewardListInfo(Parcel in) {
        this.headUrl = in.readString();
        this.userName = in.readString();
        this.getTime = in.readString();
        this.profit = in.readString();
    }

    /**
     * The platform uses this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<RewardListInfo> CREATOR = new Creator<RewardListInfo>() {
        @Override
        public RewardListInfo createFromParcel(Parcel source) {
            return new RewardListInfo(source);
        }

        @Override
        public RewardListInfo[] newArray(int size) {
            return new RewardListInfo[size];
        }
    };
}
