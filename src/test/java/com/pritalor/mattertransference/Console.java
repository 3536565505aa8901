package com.pritalor.mattertransference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;

/**
 * Starts the stand-in server with the plugin, runs console lines, stops it, and returns what it
 * printed. Tests run in their own JVM under target/ (see pom.xml).
 */
class Console {

    /** Removes the plugin's and the worlds' files left by an earlier test class. */
    static void clean() throws Exception {
        for (String folder : new String[] {"plugins", "world", "world_nether"}) {
            if (new File(folder).exists()) {
                try (Stream<Path> paths = Files.walk(Path.of(folder))) {
                    // Reverse order deletes each file before the folder holding it, since
                    // File.delete fails on a folder that is not empty.
                    paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
        }
    }

    static String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each run starts a fresh server, so devices carry from one run to the next only through
        // the files that disable writes.
        Server server = new Server(new PrintStream(printed, true));
        server.enable();
        for (String line : lines) {
            server.run(line);
        }
        server.disable();
        return printed.toString();
    }

}
