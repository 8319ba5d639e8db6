/*
 * Part of the backend stand-in: the red-packet library's paths. The groups hold messages with a
 * server id: the family group a script (its template, versioned) and the city group what its
 * members send, both with red packets of the group's own members. A member claims a packet with
 * the encrypted data field; what it pays goes to the member's money, the packet's list of who got
 * what, the member's system messages and popularity.
 */
package com.jalredex.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class RedPacketRoutes {

    static final int PAGE = 20;

    static final class Msg {
        int id;
        String group;
        String userid;
        double amount;
        Map<String, Object> fields;
    }

    public static final class Data {
        String scriptVersion = "1";
        /** The claim's tip when set; else the popularity sentence. */
        public String tip;
        final List<Msg> family = new ArrayList<>();
        final List<Msg> city = new ArrayList<>();
        /** System messages by user id. */
        final Map<String, List<Msg>> system = new LinkedHashMap<>();
        /** Who got what, by red packet item id. */
        final Map<String, List<Map<String, Object>>> claims = new LinkedHashMap<>();
        final Map<String, Integer> popularity = new LinkedHashMap<>();
        final Set<String> usedData = new HashSet<>();
        int nextId = 1;

        Data() {
            add(family, "family", "90001", "家族长", "text", "欢迎来到家族群，每天都有红包雨", 0);
            add(family, "family", "90001", "家族长", "redpkg", "恭喜发财，大吉大利", 0.3);
            add(family, "family", "90001", "家族长", "text", "红包抢完啦，下一个马上就来", 0);
            add(city, "city", "90002", "同城小助手", "text", "大家好，同城群开张啦", 0);
            add(city, "city", "90002", "同城小助手", "redpkg", "同城福利红包", 0.5);
        }

        Msg add(List<Msg> group, String type, String userid, String userName, String kind, String text, double amount) {
            Msg msg = new Msg();
            msg.id = nextId++;
            msg.group = type;
            msg.userid = userid;
            msg.amount = amount;
            msg.fields = Backend.map("type", kind, "userid", userid, "user_name", userName, "user_image", "");
            if ("redpkg".equals(kind)) {
                msg.fields.put("item_id", type.charAt(0) + String.valueOf(msg.id));
                msg.fields.put("rp_title", text);
                msg.fields.put("rp_desc", "领取红包");
            } else {
                msg.fields.put("text", text);
            }
            group.add(msg);
            return msg;
        }

        Msg packet(String itemId) {
            for (List<Msg> group : List.of(family, city)) {
                for (Msg msg : group) {
                    if (itemId != null && itemId.equals(msg.fields.get("item_id"))) {
                        return msg;
                    }
                }
            }
            return null;
        }

        int popularity(State.User user) {
            return popularity.getOrDefault(user.id, 0);
        }
    }

    static void register(Backend backend) {
        backend.route("/chatgroup/info", request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            Data data = backend.state.area(Data.class);
            boolean current = data.scriptVersion.equals(request.str("group_tpl_vn"));
            return Backend.ok("banners", List.of(Backend.map("image", "", "openurl", "/h5/activity", "type", "h5")),
                    "amount", money(user.money), "cue_message", "抢到的红包可在<font color='#F8533E'>提现</font>页提现",
                    "show_piggybank", 1, "withdraw_view", "/h5/withdraw", "withdraw_detail", "/h5/piggybank",
                    "family_group", group("family", "我的家族", "家族"), "city_group", group("city", "同城红包群", "热"),
                    "sysmsg_group", group("sysmsg", "系统消息", ""), "game_group", group("game", "游戏群", ""),
                    "family_group_tpl_vn", data.scriptVersion,
                    "family_group_tpl", current ? List.of() : answer(data.family, user));
        });
        backend.route("/chatgroup/amount", request -> {
            State.User user = request.user();
            return user == null ? Backend.loginFirst() : Backend.ok("amount", money(user.money));
        });
        backend.route("/groupmsg/list", request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            Data data = backend.state.area(Data.class);
            String type = request.str("group_type");
            List<Msg> group = "sysmsg".equals(type) ? data.system.computeIfAbsent(user.id, k -> new ArrayList<>())
                    : "city".equals(type) ? data.city : List.of();
            String ctx = request.str("ctx_data");
            List<Msg> page = new ArrayList<>();
            if (ctx == null || ctx.isEmpty()) {
                page.addAll(group.subList(Math.max(group.size() - PAGE, 0), group.size()));
            } else {
                for (Msg msg : group) {
                    if (msg.id > Integer.parseInt(ctx) && page.size() < PAGE) {
                        page.add(msg);
                    }
                }
            }
            String next = page.isEmpty() ? ctx : String.valueOf(page.get(page.size() - 1).id);
            page.removeIf(msg -> user.id.equals(msg.userid));
            return Backend.ok("ctx_data", next, "msgs", answer(page, user));
        });
        backend.route("/groupmsg/send", request -> {
            State.User user = request.user();
            String text = request.str("message");
            if (user == null) {
                return Backend.loginFirst();
            }
            if (text == null || text.trim().isEmpty()) {
                return Backend.fail("消息不能为空");
            }
            Data data = backend.state.area(Data.class);
            data.add(data.city, "city", user.id, user.name, "text", text, 0).fields.put("user_image", user.pic);
            data.popularity.merge(user.id, 1, Integer::sum);
            return Backend.ok();
        });
        backend.route("/redchat/reward", request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            Data data = backend.state.area(Data.class);
            Msg packet = data.packet(request.str("redChatId"));
            String key = Backend.unseal(Backend.seal(user.memberKey, Backend.APP_KEY), "REPLACE_WITH_KEY");
            String plain = Backend.openData(request.str("data"), key);
            String[] parts = plain == null ? new String[0] : plain.split("#");
            if (packet == null || parts.length != 4 || !parts[0].equals(packet.userid) || !parts[1].equals(packet.group)
                    || !parts[2].equals(request.str("redChatId")) || !parts[0].equals(request.str("redChatUserId"))
                    || !parts[1].equals(request.str("ctype"))
                    || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(parts[3])) > 300
                    || !data.usedData.add(request.str("data"))) {
                return Backend.fail("红包领取失败");
            }
            user.money += packet.amount;
            data.popularity.merge(user.id, 1, Integer::sum);
            List<Map<String, Object>> got = data.claims.computeIfAbsent(packet.fields.get("item_id").toString(), k -> new ArrayList<>());
            got.add(Backend.map("headUrl", user.pic, "userName", user.name, "profit", money(packet.amount) + "元",
                    "getTime", String.format(Locale.US, "%tT", System.currentTimeMillis())));
            Msg account = data.add(data.system.computeIfAbsent(user.id, k -> new ArrayList<>()), "sysmsg", "", "", "account", "", 0);
            account.fields = Backend.map("type", "account", "create_time", System.currentTimeMillis() / 1000, "icon", "",
                    "title", "红包到账", "money", "+" + money(packet.amount), "desc", packet.fields.get("rp_title"));
            int higher = 0;
            for (State.User other : backend.state.users.values()) {
                higher += data.popularity(other) > data.popularity(user) ? 1 : 0;
            }
            return Backend.ok("redchat_img", packet.fields.get("user_image"),
                    "redchat_title", packet.fields.get("user_name") + "的红包", "redchat_desc", packet.fields.get("rp_title"),
                    "profit", money(packet.amount), "rem_account", String.valueOf(Math.round(user.money * 10000)),
                    "tran_account", money(user.money), "getInfos", got,
                    "redchat_tip", data.tip != null ? data.tip
                            : "你的人气低于" + higher * 100 / backend.state.users.size() + "%的群友，发言和领红包可增加人气");
        });
        backend.route("/popularity/info", request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            return Backend.ok("user_name", user.name, "user_image", user.pic,
                    "popular_value", String.valueOf(backend.state.area(Data.class).popularity(user)),
                    "popular_desc", "发言和领红包都能增加人气，人气越高红包越大");
        });
        backend.route("/popularity/rank", request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            Data data = backend.state.area(Data.class);
            List<State.User> ranked = new ArrayList<>(backend.state.users.values());
            ranked.sort((a, b) -> data.popularity(b) - data.popularity(a));
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> own = null;
            for (int i = 0; i < ranked.size(); i++) {
                State.User u = ranked.get(i);
                Map<String, Object> row = Backend.map("sn", String.valueOf(i + 1), "user_image", u.pic,
                        "user_name", u.name, "popular_value", String.valueOf(data.popularity(u)));
                rows.add(row);
                own = u == user ? row : own;
            }
            int from = Math.max(request.num("pageno", 1) - 1, 0) * PAGE;
            return Backend.ok("list", rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())),
                    "popular", own, "total", rows.size());
        });
    }

    static Map<String, Object> group(String type, String title, String tag) {
        return Backend.map("type", type, "title", title, "titletag", tag, "icon", "", "defaultmsg", "快来抢红包吧");
    }

    /** The messages as the requesting member sees them. */
    static List<Map<String, Object>> answer(List<Msg> msgs, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Msg msg : msgs) {
            Map<String, Object> fields = new LinkedHashMap<>(msg.fields);
            if (!"sysmsg".equals(msg.group)) {
                fields.put("is_self", user.id.equals(msg.userid) ? 1 : 0);
            }
            list.add(fields);
        }
        return list;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
