/*
 * Part of the backend stand-in: start-up paths (token login, device report, event log).
 */
package com.jalredex.backend;

import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import java.util.ArrayList;
import java.util.List;

final class CoreRoutes {

    static final class Data {
        /** Events the app logged, as "page/event". */
        final List<String> events = new ArrayList<>();
    }

    static void register(Backend backend) {
        backend.route(AppZZBUrl.APP_TOKEN_LOGIN, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.fail("登录已失效，请重新登录");
            }
            return backend.state.loginAnswer(user);
        });
        backend.route(AppZZBUrl.APP_RE_REEQUIPMENT, request -> Backend.ok());
        backend.route(AppZZBUrl.APP_EVENT_LOG, request -> {
            backend.state.area(Data.class).events.add(request.str("page") + "/" + request.str("event"));
            return Backend.ok();
        });
    }
}
