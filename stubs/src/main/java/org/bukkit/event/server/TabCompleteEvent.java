/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.event.server;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Holds sender, buffer and completions; setCompletions takes null here, unlike Bukkit, which
 * throws.
 */
public class TabCompleteEvent {
    private final CommandSender sender;
    private final String buffer;
    private List<String> completions = new ArrayList<>();

    public TabCompleteEvent(CommandSender sender, String buffer) {
        this.sender = sender;
        this.buffer = buffer;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getBuffer() {
        return buffer;
    }

    public List<String> getCompletions() {
        return completions;
    }

    public void setCompletions(List<String> completions) {
        this.completions = completions;
    }
}
