/*
 * Supplies tab completions for the /mtd command, but only to senders allowed to edit. After "/mtd
 * " it offers the subcommand names, and after del, link or rename it offers the stored names from
 * the cache. The constructor registers the listener with the plugin's event manager and takes the
 * cache, so the plugin instance and its cache must exist before construction. Each event picks a
 * root from the buffer and filters the candidates by the text typed after it.
 */
package com.pritalor.mattertransference.util;

import com.pritalor.mattertransference.MatterTransference;
import com.pritalor.mattertransference.Permissions;
import com.pritalor.mattertransference.data.MTDCache;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;

public class AutoCompleteListener implements Listener {

    private MTDCache mtdCache;

    public AutoCompleteListener() {
        MatterTransference plugin = MatterTransference.plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.mtdCache = plugin.getMtdCache();
    }

    @EventHandler
    public void onComplete(TabCompleteEvent e) {
        if (Permissions.canEditMAD(e.getSender())) {
            // These checks come before the plain "/mtd " case, because such buffers also contain
            // "/mtd ".
            if (e.getBuffer().contains("/mtd del ")) {
                e.setCompletions(getRefinedCompletions("/mtd del", e.getBuffer(), getMTDNames()));
            }else if (e.getBuffer().contains("/mtd link ")) {
                e.setCompletions(getRefinedCompletions("/mtd link", e.getBuffer(), getMTDNames()));
            }else if (e.getBuffer().contains("/mtd rename ")) {
                e.setCompletions(getRefinedCompletions("/mtd rename", e.getBuffer(), getMTDNames()));
            } else if (e.getBuffer().contains("/mtd ")) {
                e.setCompletions(getRefinedCompletions("/mtd", e.getBuffer(), mtdCompletions));
            }
        }
    }

    private List<String> getRefinedCompletions (String root, String buffer, List<String> completions) {
        if (buffer.equalsIgnoreCase(root + " ")) {
            return completions;
        }else{
            List<String> refinedCompletions = new ArrayList<>();
            // This is the text after the root and its space. For example, "/mtd li" gives "li",
            // which keeps "link" and "list".
            String bufferFromRoot = buffer.split(root + " ")[1];
            for (String completion : completions) {
                // Only strictly shorter prefixes match, so a fully typed name such as "list" gets
                // no suggestion.
                if (bufferFromRoot.length() < completion.length() && completion.substring(0, bufferFromRoot.length()).equalsIgnoreCase(bufferFromRoot)) {
                    refinedCompletions.add(completion);
                }
            }
            return refinedCompletions;
        }
    }


    private static final List<String> mtdCompletions = ImmutableList.<String>builder()
            .add("help")
            .add("create")
            .add("del")
            .add("link")
            .add("rename")
            .add("list")
            .build();

    private List<String> getMTDNames() {
        List<String> mtdNames = new ArrayList<>();
        mtdNames.addAll(mtdCache.getNames());
        return mtdNames;
    }

}
