/*
 * Part of the backend stand-in: medals, punch card and the task centre's rewards. Each user's
 * medals, points (coins) and punches are kept here; medal states follow the user's punches and
 * coins, the punch windows follow the time of day (05:00-09:00 morning, 20:00-23:00 evening).
 */
package com.jalredex.backend;

import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class AchieveRoutes {

    /** A medal: earned once the user's punches (or coins) reach the target. */
    static final class Medal {
        final int id;
        final String type;
        final String name;
        final boolean byPunches;
        final int target;
        final int rewardCoin;
        final int exchangeCoin;

        Medal(int id, String type, String name, boolean byPunches, int target, int rewardCoin, int exchangeCoin) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.byPunches = byPunches;
            this.target = target;
            this.rewardCoin = rewardCoin;
            this.exchangeCoin = exchangeCoin;
        }
    }

    static final Medal[] MEDALS = {
            new Medal(1, "打卡勋章", "早起新星", true, 1, 50, 100),
            new Medal(2, "打卡勋章", "坚持不懈", true, 3, 100, 300),
            new Medal(3, "打卡勋章", "打卡达人", true, 7, 300, 800),
            new Medal(4, "财富勋章", "小有积蓄", false, 100, 50, 100),
            new Medal(5, "财富勋章", "金币大亨", false, 10000, 500, 2000),
    };

    /** One punch slot of one user: the days punched (with the time) and the days doubled. */
    static final class Slot {
        final Map<String, String> punched = new LinkedHashMap<>();
        final Set<String> doubled = new HashSet<>();
    }

    public static final class Data {
        /** Claimed medals by user id: medal id to the day claimed. */
        final Map<String, Map<Integer, String>> claimed = new HashMap<>();
        /** Slots by user id + "#11" (morning) or "#12" (evening). */
        final Map<String, Slot> slots = new HashMap<>();
        /** Whether a missed punch is made up by a reward video (bukacondition "1") instead of a share. */
        public boolean makeUpByVideo;
        /** Whether the punch page answers with an empty body (read as null), as a failed load leaves it. */
        public boolean emptyPunchPage;

        Map<Integer, String> claimed(State.User user) {
            return claimed.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
        }

        Slot slot(State.User user, int position) {
            return slots.computeIfAbsent(user.id + "#" + position, k -> new Slot());
        }

        int punches(State.User user) {
            return slot(user, 11).punched.size() + slot(user, 12).punched.size();
        }
    }

    static final int MORNING_GOLD = 30;
    static final int NIGHT_GOLD = 20;
    static final int TASK_REWARD = 50;
    static final String[] MOTTOS = {"每一个清晨都是新的开始", "坚持走下去，风景就在前方", "早睡早起，精神百倍"};

    static void register(Backend backend) {
        backend.file("/medal/", "image/png", AchieveRoutes::medalPicture);
        backend.route(AppZZBUrl.ACHIEVEMENT_DATA, request -> medalList(backend, request, false));
        backend.route(AppZZBUrl.ACHIEVEMENT_SH_DATA, request -> medalList(backend, request, true));
        backend.route(AppZZBUrl.ACHIEVEMENT_EXCHANGE, request -> {
            State.User user = request.user();
            Medal medal = medal(request.num("id", 0));
            if (user == null || medal == null) {
                return user == null ? Backend.loginFirst() : Backend.fail("没有这枚勋章");
            }
            Data data = backend.state.area(Data.class);
            if (data.claimed(user).containsKey(medal.id)) {
                return Backend.fail("已经领取过了");
            }
            if (backend.state.analyze == 1) {
                if (user.coins < medal.exchangeCoin) {
                    return Backend.fail("积分不足");
                }
                user.coins -= medal.exchangeCoin;
                data.claimed(user).put(medal.id, today());
                return Backend.ok("title", "兑换成功", "profit", 0, "tips", "获得「" + medal.name + "」勋章");
            }
            if (progress(data, user, medal) < medal.target) {
                return Backend.fail("尚未达成");
            }
            user.coins += medal.rewardCoin;
            data.claimed(user).put(medal.id, today());
            return Backend.ok("title", "勋章奖励", "profit", medal.rewardCoin, "tips", "恭喜获得「" + medal.name + "」勋章");
        });
        backend.route(AppZZBUrl.ACHIEVEMENT_MY_GOT, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            List<Map<String, Object>> got = new ArrayList<>();
            Data data = backend.state.area(Data.class);
            for (Medal medal : MEDALS) {
                // a medal reached but not yet claimed comes first, with flagstatus 1
                if (!data.claimed(user).containsKey(medal.id) && progress(data, user, medal) >= medal.target) {
                    got.add(Backend.map("id", String.valueOf(medal.id), "medalname", medal.name, "medaltype", medal.type,
                            "flagstatus", 1, "reward_coin", String.valueOf(medal.rewardCoin),
                            "activate_img_url", "", "deactivate_img_url", ""));
                }
            }
            for (Map.Entry<Integer, String> e : data.claimed(user).entrySet()) {
                Medal medal = medal(e.getKey());
                got.add(Backend.map("id", String.valueOf(medal.id), "medalname", medal.name, "medaltype", medal.type,
                        "flagstatus", 2, "date", e.getValue(), "reward_coin", String.valueOf(medal.rewardCoin),
                        "activate_img_url", "", "deactivate_img_url", ""));
            }
            return Backend.ok("data", got);
        });
        backend.route(AppZZBUrl.ACHIEVEMENT_SHARE_LIST, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            List<String> names = new ArrayList<>();
            for (Integer id : backend.state.area(Data.class).claimed(user).keySet()) {
                names.add(medal(id).name);
            }
            if (names.isEmpty()) {
                return Backend.fail("还没有获得勋章");
            }
            return Backend.ok("username", user.name, "medalcount", names.size(), "medals", names,
                    "url", AppZZBUrl.H5_TASK_CENTER + "?code=" + user.code);
        });
        backend.route(AppZZBUrl.PUNCH_CARD_PAGE, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.map("ret_code", "error", "rtn_msg", "请先登录");
            }
            Data data = backend.state.area(Data.class);
            if (data.emptyPunchPage) {
                return null;
            }
            return Backend.map("ret_code", "ok", "rtn_msg", "成功", "data", Backend.map(
                    "morning", card(data, user, 11), "night", card(data, user, 12)));
        });
        backend.route(AppZZBUrl.PUNCH_CARD_AWARD, request -> {
            State.User user = request.user();
            int position = request.num("position", 0);
            if (user == null || (position != 11 && position != 12)) {
                return Backend.fail("参数错误");
            }
            Slot slot = backend.state.area(Data.class).slot(user, position);
            if (slot.punched.containsKey(today())) {
                return Backend.fail("今天已经打过卡了");
            }
            int minute = minuteOfDay();
            int start = position == 11 ? 5 * 60 : 20 * 60;
            if (minute < start) {
                return Backend.fail("还没到打卡时间");
            }
            slot.punched.put(today(), new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()));
            int gold = position == 11 ? MORNING_GOLD : NIGHT_GOLD;
            user.coins += gold;
            boolean inWindow = minute <= start + (position == 11 ? 4 * 60 : 3 * 60);
            return Backend.ok("title", inWindow ? "打卡成功" : "补卡成功", "profit", gold, "tips", "看视频领双倍奖励", "isdouble", 0);
        });
        backend.route(AppZZBUrl.APP_GET_DOUBLE_REWARD, request -> {
            State.User user = request.user();
            int position = request.num("position", 0);
            if (user == null || (position != 11 && position != 12)) {
                return Backend.fail("参数错误");
            }
            Slot slot = backend.state.area(Data.class).slot(user, position);
            if (!slot.punched.containsKey(today()) || !slot.doubled.add(today())) {
                return Backend.fail("没有可翻倍的奖励");
            }
            int gold = position == 11 ? MORNING_GOLD : NIGHT_GOLD;
            user.coins += gold;
            return Backend.ok("title", "双倍奖励", "profit", gold, "tips", "", "isdouble", 1);
        });
        backend.route(AppZZBUrl.REWARD_TASK_ACTION, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            String opened = Backend.openData(request.str("data"), user.memberKey);
            String expected = request.str("optime") + "#" + request.str("ctype") + "#" + request.str("transmit_param");
            if (!expected.equals(opened)) {
                return Backend.fail("奖励校验失败");
            }
            user.coins += TASK_REWARD;
            return Backend.ok("title", "恭喜获得", "profit", TASK_REWARD, "tips", "+" + TASK_REWARD + "金币");
        });
    }

    private static Map<String, Object> medalList(Backend backend, Backend.Request request, boolean review) {
        State.User user = request.user();
        if (user == null) {
            return Backend.loginFirst();
        }
        Data data = backend.state.area(Data.class);
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        int claimable = 0;
        String toppic = "";
        for (Medal medal : MEDALS) {
            String date = data.claimed(user).get(medal.id);
            int progress = progress(data, user, medal);
            int flag = date != null ? 2 : (!review && progress >= medal.target ? 1 : 0);
            claimable += flag == 1 ? 1 : 0;
            int schedule = flag == 0 && !review ? Math.min(99, progress * 100 / medal.target) : 0;
            String img = Backend.HOST + "/medal/" + medal.id;
            toppic = date != null ? img + "/on.png" : toppic;
            byType.computeIfAbsent(medal.type, k -> new ArrayList<>()).add(Backend.map(
                    "id", medal.id, "medaltype", medal.type, "medalname", medal.name, "flagstatus", flag,
                    "schedule", schedule, "date", date, "reward_coin", medal.rewardCoin,
                    "exchange_coin", medal.exchangeCoin, "comments", (medal.byPunches ? "累计打卡" : "累计金币") + medal.target,
                    "activate_img_url", img + "/on.png", "deactivate_img_url", img + "/off.png"));
        }
        List<Map<String, Object>> medalList = new ArrayList<>();
        byType.forEach((type, list) -> medalList.add(Backend.map("medaltype", type, "list", list)));
        int got = data.claimed(user).size();
        int fewer = 0;
        for (State.User other : backend.state.users.values()) {
            fewer += other != user && data.claimed(other).size() < got ? 1 : 0;
        }
        int others = backend.state.users.size() - 1;
        return Backend.ok("betterThanPercent", (others == 0 ? 0 : fewer * 100 / others) + "%",
                "medalGotCount", String.valueOf(got), "needToReceive", String.valueOf(claimable),
                "toppic", toppic, "medalList", medalList);
    }

    private static Map<String, Object> card(Data data, State.User user, int position) {
        Slot slot = data.slot(user, position);
        String clock = slot.punched.get(today());
        return Backend.map("isclock", clock != null ? "1" : "0", "clocktime", clock,
                "bukacondition", data.makeUpByVideo ? "1" : "0", "isdouble", slot.doubled.contains(today()) ? "1" : "0",
                "day", slot.punched.size(), "sign", user.id + "-" + position + "-" + today(),
                "qrcode", AppZZBUrl.H5_TASK_CENTER + "?code=" + user.code,
                "gold", position == 11 ? MORNING_GOLD : NIGHT_GOLD,
                "desc", MOTTOS[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % MOTTOS.length]);
    }

    /** /medal/N/on.png or off.png: a plain disc, gold for a medal got, grey for one not yet got. */
    private static byte[] medalPicture(String path) throws Exception {
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[2].matches("\\d+") || medal(Integer.parseInt(parts[2])) == null
                || !parts[3].matches("(on|off)\\.png")) {
            return null;
        }
        int color = parts[3].startsWith("on") ? 0xFFF5A623 : 0xFFBDBDBD;
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, (x - 47.5) * (x - 47.5) + (y - 47.5) * (y - 47.5) <= 48 * 48 ? color : 0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static int progress(Data data, State.User user, Medal medal) {
        return medal.byPunches ? data.punches(user) : user.coins;
    }

    private static Medal medal(int id) {
        for (Medal medal : MEDALS) {
            if (medal.id == id) {
                return medal;
            }
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    private static int minuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }
}
