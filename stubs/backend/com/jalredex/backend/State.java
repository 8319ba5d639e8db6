/*
 * Part of the backend stand-in: the in-memory state shared by all paths. Each area keeps its own
 * data in a class of its *Routes file, reached through area(Class).
 */
package com.jalredex.backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class State {

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    private int nextUserId = 10001;
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();

    /** The bottom-tab flags the login answers carry. */
    public int showTaskCenter = 1;
    public int showWalk = 1;
    public int showMine = 1;
    public int showRedChat = 1;
    public int showLook = 0;
    /** The review flag (daanalyze) the login answers carry. */
    public int analyze = 0;

    /** The data of one area, made on first use (each class needs a no-argument constructor). */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A new user with a token, an invite code and a member key. */
    public User newUser(String name) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.token = hex(16);
        user.code = "ZZB" + user.id;
        user.name = name;
        user.memberKey = hex(8);
        users.put(user.id, user);
        return user;
    }

    public User userByToken(String token) {
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** A login answer for the user, as TokenLoginZZBResponse reads it. */
    public Map<String, Object> loginAnswer(User user) throws Exception {
        Map<String, Object> tabs = Backend.map("showTaskCenter", showTaskCenter, "showWalk", showWalk,
                "showMine", showMine, "showRedChat", showRedChat, "showLook", showLook);
        return Backend.ok("token", user.token, "usercode", user.code, "userid", user.id,
                "username", user.name, "userpic", Backend.seal(user.memberKey, Backend.APP_KEY),
                "isBottomTabVisible", tabs, "daanalyze", analyze, "privacyurl", "/h5/privacy",
                "agreementurl", "/h5/agreement", "userOffProtocol", "/h5/offprotocol");
    }

    public static final class User {
        public String id;
        public String token;
        public String code;
        public String name;
        /** Avatar URL. */
        public String pic = "";
        public String phone = "";
        public String wxCode = "";
        public boolean wxBound;
        /** The key reward data is encrypted with; the login answers carry it sealed. */
        public String memberKey;
        public int coins;
        public double money;
    }
}
