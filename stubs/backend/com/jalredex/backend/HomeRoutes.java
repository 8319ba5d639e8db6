/*
 * Part of the backend stand-in: walk tab, new-user red packet, task rewards.
 */
package com.jalredex.backend;

import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HomeRoutes {

    /** A free red packet each day and one more for every this many steps; four open at most (Walk.maxOpenPackets). */
    static final int STEPS_PER_PACKET = 1000;
    static final int MAX_OPEN_PACKETS = 4;
    /** The step reward: this many coins for every this many steps. */
    static final int STEPS_PER_LEVEL = 1000;
    static final int COINS_PER_LEVEL = 10;
    static final int COINS_PER_PACKET = 20;
    static final int GUIDE_COINS = 50;
    static final int NEW_USER_COINS = 100;
    static final List<String> SLOTS = Arrays.asList("lefttop", "leftbottom", "righttop", "rightbottom");

    public static final class Data {
        final Map<String, Walk> walks = new HashMap<>();
        /** Whether the app plays the reward video without offering it in a dialog first. */
        public boolean skipRewardVideo;

        public Walk walk(State.User user) {
            return walks.computeIfAbsent(user.id, id -> new Walk());
        }
    }

    /** One user's day on the walk tab. */
    public static final class Walk {
        public long steps;
        public int packetsClaimed;
        public long levelsClaimed;
        public String redKey;
        public boolean guideRewarded;
        public boolean newUserReceived;
        public int maxOpenPackets = MAX_OPEN_PACKETS;

        int openPackets() {
            long earned = 1 + steps / STEPS_PER_PACKET - packetsClaimed;
            return (int) Math.max(0, Math.min(maxOpenPackets, earned));
        }
    }

    static void register(Backend backend) {
        backend.route(AppZZBUrl.APP_WALK_INFO, request -> {
            Data data = backend.state.area(Data.class);
            State.User user = request.user();
            Walk walk = new Walk();
            if (user != null) {
                walk = data.walk(user);
                if (walk.redKey == null) {
                    walk.redKey = backend.state.hex(8);
                }
            }
            walk.steps = Math.max(walk.steps, request.num("work", 0));
            return Backend.ok("walk", walk.steps,
                    "workmile", String.format("%.2f", walk.steps * 0.0007),
                    "workduration", String.valueOf(walk.steps / 100),
                    "calorie", String.format("%.1f", walk.steps * 0.04),
                    "red_packet_count", walk.openPackets(),
                    "redkey", walk.redKey == null ? "" : walk.redKey,
                    "isWalkStep", walk.steps / STEPS_PER_LEVEL > walk.levelsClaimed ? 1 : 0,
                    "skip_reward_video", data.skipRewardVideo ? 1 : 0);
        });

        // data = "<red|step|guide>#<slot or type>#<steps>#<redkey>#<unix seconds>"
        backend.route(AppZZBUrl.APP_WALK_REWARD, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            String plain = Backend.openData(request.str("data"), user.memberKey);
            String[] part = plain == null ? new String[0] : plain.split("#", -1);
            if (part.length != 5 || !part[2].matches("\\d+") || !part[4].matches("\\d+")) {
                return Backend.fail("数据无效");
            }
            Walk walk = backend.state.area(Data.class).walk(user);
            walk.steps = Math.max(walk.steps, Long.parseLong(part[2]));
            int profit;
            String title;
            if ("red".equals(part[0]) && SLOTS.contains(part[1])) {
                if (!part[3].equals(walk.redKey)) {
                    return Backend.fail("红包已失效，请刷新");
                }
                if (walk.openPackets() == 0) {
                    return Backend.fail("暂无可领取的红包");
                }
                walk.packetsClaimed++;
                walk.redKey = backend.state.hex(8);
                profit = COINS_PER_PACKET;
                title = "恭喜获得红包";
            } else if ("step".equals(part[0]) && "step".equals(part[1])) {
                long levels = walk.steps / STEPS_PER_LEVEL;
                if (levels <= walk.levelsClaimed) {
                    return Backend.fail("步数不足，继续努力");
                }
                profit = (int) (levels - walk.levelsClaimed) * COINS_PER_LEVEL;
                walk.levelsClaimed = levels;
                title = "今日步数奖励";
            } else if ("guide".equals(part[0]) && "guide".equals(part[1])) {
                if (walk.guideRewarded) {
                    return Backend.fail("新手奖励已领取");
                }
                walk.guideRewarded = true;
                profit = GUIDE_COINS;
                title = "新手奖励";
            } else {
                return Backend.fail("数据无效");
            }
            user.coins += profit;
            return Backend.ok("title", title, "profit", profit, "tips", "金币已存入账户",
                    "isdouble", 0, "redkey", walk.redKey);
        });

        backend.route(AppZZBUrl.NEW_HAND_REWARD_INFO, request -> {
            State.User user = request.user();
            boolean open = user != null && !backend.state.area(Data.class).walk(user).newUserReceived;
            return Backend.ok("isNewUserRed", open ? 1 : 0,
                    "remark", open ? "新人专享红包：" + NEW_USER_COINS + "金币" : "");
        });

        // data = "newuser_red#<unix seconds>"
        backend.route(AppZZBUrl.NEW_HAND_REWARD, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            String plain = Backend.openData(request.str("data"), user.memberKey);
            if (plain == null || !plain.matches("newuser_red#\\d+")) {
                return Backend.fail("数据无效");
            }
            Walk walk = backend.state.area(Data.class).walk(user);
            if (walk.newUserReceived) {
                return Backend.fail("新人红包已领取");
            }
            walk.newUserReceived = true;
            user.coins += NEW_USER_COINS;
            return Backend.ok("remark", "+" + NEW_USER_COINS + "金币，已存入账户");
        });
    }
}
