/*
 * Checks what happens when a player or a mob steps on a device's plate: the sounds, particles,
 * teleport and nausea, the player's follow-up one tick later, the cooldown, and that an unlinked
 * device sends no one.
 */
package com.pritalor.mattertransference;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 10 and 11: players and mobs stepping on a device's plate. */
class DeviceTest {

    /**
     * The lines of one trip from the plate at 0 64 0 to the nether destination; %1$s is the entity
     * sent, and the particles rise 0.9 above the plate.
     */
    private static final String SENT = "sound BLOCK_PORTAL_TRAVEL at world 0.0 64.0 0.0 yaw 0.0 pitch 0.0, volume 0.1 pitch 2.0\n"
            + "particle PORTAL x9 at world 0.0 64.9 0.0 yaw 0.0 pitch 0.0\n"
            + "%1$s teleported to world_nether 8.5 70.0 8.5 yaw 45.0 pitch 0.0\n"
            + "%1$s gets CONFUSION for 100 ticks, amplifier 2, ambient false, particles false\n"
            + "sound BLOCK_PORTAL_TRAVEL at world_nether 8.5 70.0 8.5 yaw 45.0 pitch 0.0, volume 0.1 pitch 2.0\n";

    @BeforeAll
    static void clean() throws Exception {
        Console.clean();
    }

    @Test
    void playerIsSentOnceAndWaitsOutCooldown() throws Exception {
        // Each test frees the block at 0 64 0 from the other's device.
        String out = Console.run("join user matter.mtd", "as user /mtd del mobs", "as user /mtd create home",
                "move user world 5 64 5", "as user /mtd create unlinked",
                "move user world_nether 8.5 70 8.5 45 0", "as user /mtd link home",
                "move user world 0 64 0", "step user", "tick",
                "move user world 0 64 0", "step user", "tick 39", "move user world 0 64 0", "step user",
                "tick 40", "move user world 5.5 64 5.5", "step user");
        // The step after one tick is still in cooldown. The step after 39 more ticks, 40 in all,
        // sends again. Then tick 40 lets that trip's follow-up run before the step on unlinked,
        // which prints nothing.
        String sent = String.format(SENT, "user")
                + "sound BLOCK_PORTAL_TRIGGER for user at world_nether 8.5 70.0 8.5 yaw 45.0 pitch 0.0, volume 0.5 pitch 1.2\n"
                + "particle PORTAL x9 at world_nether 8.5 70.9 8.5 yaw 45.0 pitch 0.0\n"
                + "user teleported to world_nether 8.5 70.0 8.5 yaw 45.0 pitch 0.0\n";
        // Each trip ends with the same teleport one tick later; no trip during the cooldown, and
        // none from the unlinked device.
        assertTrue(out.endsWith("user: MTD linked to your position\n" + sent + sent), out);
    }

    @Test
    void mobIsSent() throws Exception {
        // The zombie spawns at 0 64 0, on the plate of mobs, and gets the same trip lines as a
        // player.
        String out = Console.run("join user matter.mtd", "as user /mtd del home", "as user /mtd create mobs",
                "move user world_nether 8.5 70 8.5 45 0", "as user /mtd link mobs", "spawn zombie", "step zombie");
        assertTrue(out.contains(String.format(SENT, "zombie")), out);
    }

}
