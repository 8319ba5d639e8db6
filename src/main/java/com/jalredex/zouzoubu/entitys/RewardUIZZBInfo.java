/*
 * Data for the reward dialog, written through Java serialization. No serialVersionUID is declared,
 * so the JVM computes one from the class shape, and adding or removing fields changes it for
 * stored copies.
 */
package com.jalredex.zouzoubu.entitys;

import java.io.Serializable;

/**
 * 奖励弹窗展示信息
 */
public class RewardUIZZBInfo implements Serializable{

    /**
     * Title, description and position start as null strings and are never checked.
     */
    public String rewardTitle;
    public String rewardDes;
    public String position;
    //是否需要播放激励音效
    public boolean rewardSound;

    public String getPosition() {
        return position;
    }

    public String getRewardDes() {
        return rewardDes;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public boolean isRewardSound() {
        return rewardSound;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRewardDes(String rewardDes) {
        this.rewardDes = rewardDes;
    }

    public void setRewardSound(boolean rewardSound) {
        this.rewardSound = rewardSound;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }
}
