package com.pritalor.mattertransference;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1 to 9: the commands and tab completion, each as a player or the console types it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CommandTest {

    /**
     * The help line that every sender allowed to see help gets; if it is absent, the refused
     * sender saw no help.
     */
    private static final String LIST = "/mtd list: list MTDs";

    @BeforeAll
    static void clean() throws Exception {
        Console.clean();
    }

    @Test
    void helpForAdminsAndConsoleOnly() throws Exception {
        // Permissions are given at join: matter.mad, the matter.* wildcard and matter.mtd. The
        // console's extra word shows that arguments still give the help.
        String out = Console.run("join admin matter.mad", "join wild matter.*", "join user matter.mtd",
                "as console /mattertransference anything", "as admin /mattertransference",
                "as wild /mattertransference", "as user /mattertransference");
        for (String sender : new String[] {"console", "admin", "wild"}) {
            assertTrue(out.contains(sender + ": Matter Transference\n" + sender + ": ------- MTD Commands"), out);
            assertTrue(out.contains(sender + ": " + LIST), out);
        }
        assertTrue(out.contains("user: You do not have permission for this command"), out);
        assertFalse(out.contains("user: " + LIST), out);
    }

    @Test
    void mtdHelpForPlayersWithRights() throws Exception {
        String out = Console.run("join user matter.mtd", "join wild matter.*", "join other matter.mad",
                "as user /mtd", "as wild /mtd help", "as other /mtd", "as console /mtd help");
        assertTrue(out.contains("user: " + LIST), out);
        assertTrue(out.contains("wild: " + LIST), out);
        assertTrue(out.contains("other: You do not have permission for this command"), out);
        // /mtd help from the console prints nothing for it, unlike /mattertransference.
        assertFalse(out.contains("console:"), out);
    }

    @Test
    void createPlacesPlateAndChecksName() throws Exception {
        // Standing at 3.7 65 -1.2 puts the plate in block 3 65 -2, since coordinates are floored.
        // A second create there is refused, and unnamed creates at two other blocks get MTD_1 and
        // MTD_2.
        String out = Console.run("join user matter.mtd", "move user world 3.7 65 -1.2",
                "as user /mtd create gate", "as user /mtd create", "move user world 4 65 -2", "as user /mtd create",
                "move user world 5 65 -2", "as user /mtd create",
                "as user /mtd create gate", "as user /mtd create bad-name", "as user /mtd create abcdefghijklmnopqrstu");
        assertTrue(out.contains("block world 3.0 65.0 -2.0 yaw 0.0 pitch 0.0 set to STONE_PRESSURE_PLATE\nuser: MTD gate created\n"
                + "user: An MTD already exists here\n"), out);
        assertTrue(out.contains("user: MTD MTD_1 created\n"), out);
        assertTrue(out.contains("user: MTD MTD_2 created\n"), out);
        // Creating gate again at the block of MTD_2 reports the name clash, not the occupied
        // block.
        assertTrue(out.contains("user: An MTD with that name already exists"), out);
        assertTrue(out.contains("user: Invalid name - must be all a-z, A-Z, 0-9, and _"), out);
        // abcdefghijklmnopqrstu has 21 letters, one over the limit.
        assertTrue(out.contains("user: Invalid name - must be 20 or less characters"), out);
    }

    @Test
    void deleteRemovesDevice() throws Exception {
        String out = Console.run("join user matter.mtd", "move user world 50 64 50", "as user /mtd create doomed",
                "as user /mtd del doomed", "as user /mtd del doomed", "as user /mtd del", "as user /mtd list");
        // The second del finds nothing, and del without a name gets the usage line.
        assertTrue(out.contains("user: doomed deleted\nuser: device not found\nuser: Format is /mtd del [mtd]"), out);
        assertFalse(out.contains("user: doomed - "), out);
    }

    @Test
    void renameChecksNames() throws Exception {
        String out = Console.run("join user matter.mtd", "move user world 60 64 60", "as user /mtd create first",
                "move user world 61 64 60", "as user /mtd create second",
                "as user /mtd rename first second", "as user /mtd rename first no.dots", "as user /mtd rename nope third",
                "as user /mtd rename first", "as user /mtd rename first third", "as user /mtd list");
        // The messages come in command order: a taken new name, a name with a dot, an unknown old
        // name, a missing new name, then the one rename that works.
        assertTrue(out.contains("user: An MTD with that name already exists\n"
                + "user: Invalid name - must be all a-z, A-Z, 0-9, and _\n"
                + "user: device not found\n"
                + "user: Format is /mtd rename [old] [new]\n"
                + "user: MTD renamed to third\n"), out);
        // The renamed device keeps the block of first.
        assertTrue(out.contains("user: third - world: world x: 60 y: 64 z: 60"), out);
        assertFalse(out.contains("user: first - "), out);
    }

    @Test
    void linkTakesExactPositionAndFacing() throws Exception {
        // The link target is the player's exact nether position with yaw 90 and pitch 10, not a
        // block. Stepping at 70.5 64 70.5 lands in block 70 64 70, the plate of portal.
        String out = Console.run("join user matter.mtd", "move user world 70 64 70", "as user /mtd create portal",
                "move user world_nether 10.5 70 -3.25 90 10", "as user /mtd link portal",
                "as user /mtd link nope", "as user /mtd link",
                "move user world 70.5 64 70.5", "step user");
        assertTrue(out.contains("user: MTD linked to your position\nuser: device not found\nuser: Format is /mtd link [mtd]"), out);
        assertTrue(out.contains("user teleported to world_nether 10.5 70.0 -3.25 yaw 90.0 pitch 10.0"), out);
    }

    @Test
    @Order(1)
    void listShowsDevicesOrDash() throws Exception {
        // Ordered first, so no device exists yet and the list shows a dash; x -0.5 floors to block
        // -1.
        String out = Console.run("join user matter.mtd", "as user /mtd list",
                "move user world_nether -0.5 70 3", "as user /mtd create low", "as user /mtd list");
        assertTrue(out.contains("user: MTDs\nuser: -\n"), out);
        assertTrue(out.contains("user: MTDs\nuser: low - world: world_nether x: -1 y: 70 z: 3\n"), out);
    }

    @Test
    void unknownSubcommand() throws Exception {
        String out = Console.run("join user matter.mtd", "as user /mtd teleport");
        // assertEquals rather than contains, so the refusal must be the only line printed.
        assertEquals("user: Unrecognized command. Use /mtd help for a list of commands\n", out);
    }

    @Test
    void tabCompletesSubcommandsAndNames() throws Exception {
        // Only admin, with matter.mad, and the console get suggestions. Subcommands and device
        // names match by prefix regardless of case, so TA gives tabbed. Rename with a name already
        // typed gives an empty list, and so does the matter.mtd user.
        String out = Console.run("join admin matter.mad", "join user matter.mtd", "move user world 80 64 80",
                "as user /mtd create tabbed", "tab admin /mtd li", "tab admin /mtd ", "tab admin /mtd link TA",
                "tab admin /mtd rename tabbed", "tab console /mtd del tab", "tab user /mtd ");
        assertTrue(out.contains("admin completions: [link, list]\n"
                + "admin completions: [help, create, del, link, rename, list]\n"
                + "admin completions: [tabbed]\n"
                + "admin completions: []\n"
                + "console completions: [tabbed]\n"
                + "user completions: []\n"), out);
    }

}
