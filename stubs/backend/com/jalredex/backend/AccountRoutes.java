/*
 * Part of the backend stand-in: sign-in, account, mine tab, settings, support.
 */
package com.jalredex.backend;

final class AccountRoutes {

    static void register(Backend backend) {
    }
}
