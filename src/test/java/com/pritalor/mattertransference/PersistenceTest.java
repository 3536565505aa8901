/*
 * Writes mtd.yml and the plate blocks by hand. It then checks that the plugin reads those devices
 * at start, keeps entries it cannot place, writes new ones at stop, reports a failed save and
 * plays a stored effect. The file and blocks persist between Console.run calls, so both tests
 * share them.
 */
package com.pritalor.mattertransference;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: mtd.yml written by hand is read at the first start, written at each stop. */
class PersistenceTest {

    private static final Path MTD_YML = Path.of("plugins/MatterTransference/mtd.yml");

    @BeforeAll
    static void writeDevices() throws Exception {
        Console.clean();
        Files.createDirectories(MTD_YML.getParent());
        Files.writeString(MTD_YML, "MTDs:\n"
                + "  bolt: {world: world, location: '0_64_0', destinationWorld: world_nether, destination: '1.5_70.0_2.5_90.0_0.0', effect: LIGHTNING}\n"
                + "  plain: {world: world, location: '5_64_5', destinationWorld: world_nether, destination: '1.5_70.0_2.5_90.0_0.0'}\n"
                + "  lost: {world: world_the_end, location: '9_64_9'}\n");
        // the plates, in the stand-in world's save
        Files.createDirectories(Path.of("world"));
        Files.writeString(Path.of("world/blocks.txt"), "0 64 0 STONE_PRESSURE_PLATE\n5 64 5 STONE_PRESSURE_PLATE\n");
    }

    @Test
    void devicesLastAcrossRestarts() throws Exception {
        String out = Console.run("join user matter.mtd", "as user /mtd list",
                "move user world_nether 7.25 70 7.75 30 -15", "as user /mtd create fresh", "as user /mtd link fresh");
        assertTrue(out.contains("user: bolt - world: world x: 0 y: 64 z: 0"), out);
        assertTrue(out.contains("user: plain - world: world x: 5 y: 64 z: 5"), out);
        // lost is left out of the list, yet it is still saved back, as the check below shows.
        assertFalse(out.contains("lost"), out);
        String saved = Files.readString(MTD_YML);
        // location is the floored block of 7.25 70 7.75 and is quoted, since YAML 1.1 would read
        // 7_70_7 as a number; destination keeps the exact coordinates and facing.
        assertTrue(saved.contains("  fresh:\n    world: world_nether\n    location: '7_70_7'\n"
                + "    destinationWorld: world_nether\n    destination: 7.25_70.0_7.75_30.0_-15.0\n"), saved);
        assertTrue(saved.contains("  lost:\n    world: world_the_end\n"), saved);

        out = Console.run("join user matter.mtd", "as user /mtd list");
        assertTrue(out.contains("user: fresh - world: world_nether x: 7 y: 70 z: 7"), out);

        // a failed write is reported on the console
        Files.delete(MTD_YML);
        // A directory in place of the file makes the write fail; a run with no console lines only
        // starts and stops the server.
        Files.createDirectory(MTD_YML);
        assertEquals("console: [MatterTransference] Error saving mtd.yml\n", Console.run());
        Files.delete(MTD_YML);
    }

    @Test
    void effectPlaysAtPlateWhenDeviceSends() throws Exception {
        // The user joins at 0 64 0 on the plate of bolt, then waits out the cooldown before
        // stepping on plain.
        String out = Console.run("join user matter.mtd", "step user", "tick 40",
                "move user world 5 64 5", "step user");
        assertTrue(out.contains("particle PORTAL x9 at world 0.0 64.9 0.0 yaw 0.0 pitch 0.0\n"
                + "lightning at world 0.0 64.0 0.0 yaw 0.0 pitch 0.0\n"
                + "user teleported to world_nether 1.5 70.0 2.5 yaw 90.0 pitch 0.0\n"), out);
        // Counts occurrences by splitting: exactly one lightning, since plain has no effect.
        assertEquals(1, out.split("lightning").length - 1, out);
        assertTrue(out.contains("particle PORTAL x9 at world 5.0 64.9 5.0 yaw 0.0 pitch 0.0\nuser teleported"), out);
        assertTrue(Files.readString(MTD_YML).contains("    effect: LIGHTNING\n"));
    }

}
