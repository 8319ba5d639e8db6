/*
 * Part of the backend stand-in: start-up paths (token login, device report, event log).
 */
package com.jalredex.backend;

import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

final class CoreRoutes {

    static void register(Backend backend) {
        backend.route(AppZZBUrl.APP_TOKEN_LOGIN, request -> {
            State.User user = request.user();
            if (user == null) {
                return Backend.fail("登录已失效，请重新登录");
            }
            return backend.state.loginAnswer(user);
        });
        backend.route(AppZZBUrl.APP_REPORT_EQUIPMENT, request -> Backend.ok());
        backend.route(AppZZBUrl.APP_EVENT_LOG, request -> Backend.ok());
    }
}
