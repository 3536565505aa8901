/*
 * Fixed plugin settings: non-player entities may always trigger devices.
 */
package com.pritalor.mattertransference;

public class PluginConfig {


    public static boolean getAllowNonPlayers() {
        return true;
    }

}
