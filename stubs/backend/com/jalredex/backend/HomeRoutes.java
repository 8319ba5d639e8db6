/*
 * Part of the backend stand-in: walk tab, new-user red packet, task rewards.
 */
package com.jalredex.backend;

final class HomeRoutes {

    static void register(Backend backend) {
    }
}
