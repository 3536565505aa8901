/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * No cancel support, unlike Bukkit.
 */
public class EntityInteractEvent {
    private final Entity entity;
    private final Block block;

    public EntityInteractEvent(Entity entity, Block block) {
        this.entity = entity;
        this.block = block;
    }

    public Entity getEntity() {
        return entity;
    }

    public Block getBlock() {
        return block;
    }
}
