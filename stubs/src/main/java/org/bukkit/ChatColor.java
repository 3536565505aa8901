/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit;

public enum ChatColor {
    RED('c'), BLUE('9'), GRAY('7'), DARK_GRAY('8'), BOLD('l'), YELLOW('e'), GOLD('6'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
