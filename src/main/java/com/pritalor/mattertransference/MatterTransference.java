/*
 * Plugin entry point: enabling publishes the instance in a static field, loads the device cache,
 * binds both commands and creates the listeners. Disabling writes the cache back to file.
 */
package com.pritalor.mattertransference;

import com.pritalor.mattertransference.data.MTDCache;
import com.pritalor.mattertransference.device.CommandMTD;
import com.pritalor.mattertransference.device.DeviceListener;
import com.pritalor.mattertransference.util.AutoCompleteListener;

import org.bukkit.plugin.java.JavaPlugin;

public final class MatterTransference extends JavaPlugin {
    public static MatterTransference plugin;
    public MTDCache mtdCache;

    @Override
    public void onEnable() {
        plugin = this;
        // Must be built before the command and listener objects below, because their constructors
        // read it through the static plugin field.
        mtdCache = new MTDCache();

        //register
        getCommand("mattertransference").setExecutor(new CommandMatterTransference());
        getCommand("mtd").setExecutor(new CommandMTD());

        //listeners
        new AutoCompleteListener();
        new DeviceListener();
    }

    @Override
    public void onDisable() {
        mtdCache.save();
    }

    public MTDCache getMtdCache() {
        return mtdCache;
    }

}
