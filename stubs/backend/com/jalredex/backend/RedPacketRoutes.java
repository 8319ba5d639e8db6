/*
 * Part of the backend stand-in: the red-packet library's paths.
 */
package com.jalredex.backend;

final class RedPacketRoutes {

    static void register(Backend backend) {
    }
}
