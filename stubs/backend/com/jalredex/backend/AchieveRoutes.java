/*
 * Part of the backend stand-in: medals, punch card.
 */
package com.jalredex.backend;

final class AchieveRoutes {

    static void register(Backend backend) {
    }
}
