/*
 * Part of the backend stand-in: sign-in, account, mine tab, settings, support.
 */
package com.jalredex.backend;

import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AccountRoutes {

    /** Page size of the paged lists. */
    static final int PAGE = 10;

    public static final class Data {
        /** The SMS code last sent to each phone: what its owner reads on the phone. */
        public final Map<String, String> codes = new LinkedHashMap<>();
        /** The mine-tab rows the server turns on beside settings (medals, messages, support). */
        public int hasAchievement = 1;
        /** The newest release the version check offers. */
        public int latestVersionCode = 1;
        public int forceUpdate;
        public String installUrl = Backend.HOST + "/app/latest.apk";
        /** System messages, newest first: {title, content, time}. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** Questions asked, in order of arrival. */
        public final List<Question> questions = new ArrayList<>();
        /** Uploaded images by the path handed back. */
        public final Map<String, byte[]> images = new LinkedHashMap<>();
        /** Inviter code each user bound, by user id. */
        public final Map<String, String> inviters = new LinkedHashMap<>();
        /** Coins for binding an inviter. */
        public int inviteReward = 100;
        /** When set, questions are refused with this message (the service is busy). */
        public String questionRefusal;
    }

    public static final class Question {
        public String sheetid;
        public String userId;
        public String content;
        public String images;
        public String time;
        /** Support's answers: {content, time}. */
        public final List<Map<String, Object>> replies = new ArrayList<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        backend.file("/app/latest.apk", "application/vnd.android.package-archive", path -> updatePackage());
        backend.route(AppZZBUrl.APP_PHONE_CODE, request -> {
            String mobile = request.str("mobile");
            if (mobile == null || !mobile.matches("\\d{11}")) {
                return Backend.fail("手机号格式不正确");
            }
            data(backend).codes.put(mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return Backend.ok("msg_desc", "验证码已发送");
        });
        backend.route(AppZZBUrl.APP_LOGIN_PHONE, request -> {
            String mobile = request.str("mobile");
            if (!codeMatches(backend, mobile, request.str("smscode"))) {
                return wrongCode();
            }
            State.User user = backend.state.userByPhone(mobile);
            if (user == null) {
                user = backend.state.newUser("用户" + mobile.substring(7));
                user.phone = mobile;
            }
            return backend.state.loginAnswer(user);
        });
        backend.route(AppZZBUrl.APP_BIND_MOBILE, request -> {
            State.User user = request.user();
            String mobile = request.str("mobile");
            if (user == null) {
                return Backend.loginFirst();
            }
            if (!codeMatches(backend, mobile, request.str("smscode"))) {
                return wrongCode();
            }
            State.User owner = backend.state.userByPhone(mobile);
            if (owner != null && owner != user) {
                return Backend.fail("该手机号已绑定其他账号");
            }
            user.phone = mobile;
            return Backend.ok("msg_desc", "绑定成功");
        });
        // Users are found by the raw wxcode, and WeChat is never asked to exchange it for an
        // account id. WeChat gives a fresh single-use code at each authorization, and a real
        // server resolves that code to an account; here a new code matches no user, so one is
        // created.
        backend.route(AppZZBUrl.APP_WX_LOGIN, request -> {
            String code = request.str("wxcode");
            if (code == null || code.isEmpty()) {
                return Backend.fail("微信授权失败");
            }
            State.User user = userByWx(backend, code);
            if (user == null) {
                user = backend.state.newUser("微信用户" + code.substring(0, Math.min(4, code.length())));
                user.wxCode = code;
                user.wxBound = true;
            }
            return backend.state.loginAnswer(user);
        });
        backend.route(AppZZBUrl.APP_WX_BIND, request -> {
            State.User user = request.user();
            String code = request.str("wxcode");
            if (user == null) {
                return Backend.loginFirst();
            }
            State.User owner = code == null ? null : userByWx(backend, code);
            if (code == null || code.isEmpty() || owner != null && owner != user) {
                return Backend.fail(owner != null ? "该微信已绑定其他账号" : "微信授权失败");
            }
            user.wxCode = code;
            user.wxBound = true;
            return Backend.ok("msg_desc", "绑定成功");
        });
        backend.route(AppZZBUrl.APP_USER_LOGOUT, request -> {
            State.User user = request.user();
            if (user != null) {
                user.token = backend.state.hex(16);
            }
            return Backend.ok();
        });
        backend.route("/userinfo/unsubscribe", request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            if (!user.phone.isEmpty() && (!user.phone.equals(request.str("mobile"))
                    || !codeMatches(backend, user.phone, request.str("smscode")))) {
                return Backend.fail("验证码错误");
            }
            backend.state.users.remove(user.id);
            return Backend.ok("msg_desc", "账户已注销");
        });
        backend.route(AppZZBUrl.APP_MINE_INFO, request -> {
            State.User user = request.user();
            Data data = data(backend);
            Map<String, Object> answer = Backend.ok("hasAchievement", data.hasAchievement,
                    "hasInvite", user == null || !data.inviters.containsKey(user.id) ? 1 : 0,
                    "hasKefu", 1, "hasMessage", 1, "unit", "金币");
            if (user == null) {
                answer.putAll(Backend.map("username", "点击登录", "userpic", "", "usercode", "", "mobile", "",
                        "bindWx", 0, "balance", "0", "withdraw", "0.00", "amount", "0"));
            } else {
                answer.putAll(Backend.map("username", user.name, "userpic", user.pic, "usercode", user.code,
                        "mobile", user.phone, "bindWx", user.wxBound ? 1 : 0, "balance", String.valueOf(user.coins),
                        "withdraw", String.format("%.2f", user.coins / 10000.0), "amount", String.valueOf(user.coins)));
            }
            return answer;
        });
        backend.route(AppZZBUrl.APP_CHECK_VERSION, request -> {
            Data data = data(backend);
            boolean newer = data.latestVersionCode > request.num("vc", 0);
            return Backend.ok("isupdate", newer ? 1 : 0, "isforce", newer ? data.forceUpdate : 0,
                    "installurl", newer ? data.installUrl : "", "downType", 0);
        });
        backend.route(AppZZBUrl.APP_SYSTEM_MSG, request ->
                Backend.ok("messagearr", page(data(backend).messages, request.num("page", 1))));
        backend.route(AppZZBUrl.APP_FEEDBACK_LIST, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.loginFirst();
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            List<Question> all = data(backend).questions;
            for (int i = all.size() - 1; i >= 0; i--) {
                Question q = all.get(i);
                if (q.userId.equals(user.id)) {
                    mine.add(Backend.map("sheetid", q.sheetid, "content", q.content, "time", q.time,
                            "status", q.replies.isEmpty() ? 0 : 1));
                }
            }
            return Backend.ok("complaintarr", page(mine, request.num("page", 1)));
        });
        backend.route(AppZZBUrl.APP_FEEDBACK_IMAGE, request -> {
            byte[] image = request.files.get("image");
            if (!request.headers.getOrDefault("content-type", "").startsWith("multipart/form-data")) {
                return Backend.fail("上传格式不正确");
            }
            if (image == null || image.length == 0) {
                return Backend.fail("没有图片");
            }
            Data data = data(backend);
            String path = "/feedback/images/" + (data.images.size() + 1) + ".jpg";
            data.images.put(path, image);
            return Backend.ok("imagepath", path);
        });
        backend.route(AppZZBUrl.APP_FEEDBACK_ADD, request -> {
            State.User user = request.user();
            String title = request.str("title");
            if (user == null || title == null || title.trim().isEmpty()) {
                return user == null ? Backend.loginFirst() : Backend.fail("请填写问题");
            }
            Data data = data(backend);
            if (data.questionRefusal != null) {
                return Backend.fail(data.questionRefusal);
            }
            String images = request.str("images") == null ? "" : request.str("images");
            for (String path : images.split(",")) {
                if (!path.isEmpty() && !data.images.containsKey(path)) {
                    return Backend.fail("图片不存在: " + path);
                }
            }
            Question q = new Question();
            q.sheetid = String.valueOf(data.questions.size() + 1);
            q.userId = user.id;
            q.content = title;
            q.images = images;
            q.time = now();
            data.questions.add(q);
            return Backend.ok("msg_desc", "提交成功");
        });
        backend.route(AppZZBUrl.APP_FEEDBACK_REPLY, request -> {
            String sheetid = request.str("sheetid");
            State.User user = request.user();
            for (Question q : data(backend).questions) {
                if (q.sheetid.equals(sheetid) && user != null && q.userId.equals(user.id)) {
                    return Backend.map("ret_code", "ok", "msg_desc", "成功", "complaintarr", q.replies);
                }
            }
            return Backend.map("ret_code", "fail", "msg_desc", "问题不存在");
        });
        backend.route(AppZZBUrl.APP_BIND_TEACHER, request -> {
            State.User user = request.user();
            String code = request.str("upusercode");
            Data data = data(backend);
            State.User inviter = null;
            for (State.User u : backend.state.users.values()) {
                if (u.code.equals(code)) {
                    inviter = u;
                }
            }
            if (user == null) {
                return Backend.loginFirst();
            }
            if (inviter == null || inviter == user) {
                return Backend.fail(inviter == null ? "邀请码不存在" : "不能填写自己的邀请码");
            }
            if (data.inviters.containsKey(user.id)) {
                return Backend.fail("您已填写过邀请码");
            }
            data.inviters.put(user.id, code);
            user.coins += data.inviteReward;
            return Backend.ok("title", "绑定成功", "profit", data.inviteReward, "tips", "邀请人：" + inviter.name,
                    "isdouble", 0);
        });
    }

    /** The package the update offers: a zip (as an apk is) holding one note. */
    private static byte[] updatePackage() throws Exception {
        // The update is a zip holding only a README, with no manifest or signature, so Android's
        // package installer refuses it, unlike a real release apk.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README"));
            zip.write("update package of the backend stand-in".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static Data data(Backend backend) {
        return backend.state.area(Data.class);
    }

    /** Whether the code is the one last sent to the phone; a matching code is used up. */
    private static boolean codeMatches(Backend backend, String mobile, String code) {
        Map<String, String> codes = data(backend).codes;
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** A wrong code is a retryable input error (ret_code 2, shown as a toast), not a refusal. */
    private static Map<String, Object> wrongCode() {
        Map<String, Object> answer = Backend.fail("验证码错误，请重新输入");
        answer.put("ret_code", 2);
        return answer;
    }

    private static State.User userByWx(Backend backend, String code) {
        for (State.User user : backend.state.users.values()) {
            if (code.equals(user.wxCode)) {
                return user;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
