/*
 * Stand-in of a Minecraft server running Bukkit, which these machines cannot have. It loads the
 * worlds, then the plugin that plugin.yml names, and does the host's part for it: commands, events,
 * scheduled tasks. Console lines come from standard input, one a line (see README); what happens
 * is printed one line each, colour codes stripped.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class, whereas Bukkit's Server is an interface. It also serves as plugin manager and
 * scheduler, and console lines passed to run drive it, with no game loop.
 */
public class Server {
    private record Task(long due, Runnable runnable) {
    }

    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Entity> entities = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private JavaPlugin plugin;

    /** The console has every permission. */
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("console: " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(PrintStream out) throws IOException {
        this.out = out;
        Bukkit.server = this;
        for (String name : List.of("world", "world_nether")) {
            worlds.put(name, new World(name));
            worlds.get(name).load();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
        }
        server.disable();
    }

    /** Creates the plugin that plugin.yml names, registers its commands and enables it. */
    public void enable() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new Command());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Disables the plugin, then saves the worlds. */
    public void disable() throws IOException {
        plugin.onDisable();
        for (World world : worlds.values()) {
            world.save();
        }
    }

    /** Runs one console line; false on stop. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> entities.put(words[1], new Player(words[1], spawnPoint(),
                        new HashSet<>(Arrays.asList(words).subList(2, words.length))));
                case "spawn" -> entities.put(words[1], new LivingEntity(words[1], spawnPoint()));
                case "move" -> entities.get(words[1]).setLocation(new Location(getWorld(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                        words.length > 7 ? Float.parseFloat(words[6]) : 0f, words.length > 7 ? Float.parseFloat(words[7]) : 0f));
                case "as" -> {
                    Command command = commands.get(words[2].substring(1).toLowerCase());
                    if (command == null) {
                        print("Unknown command " + words[2]);
                    } else {
                        command.execute(sender(words[1]), words[2].substring(1), Arrays.copyOfRange(words, 3, words.length));
                    }
                }
                case "tab" -> {
                    TabCompleteEvent event = new TabCompleteEvent(sender(words[1]), line.split(" +", 3)[2]);
                    callEvent(event);
                    print(words[1] + " completions: " + event.getCompletions());
                }
                case "step" -> {
                    Entity entity = entities.get(words[1]);
                    Block block = entity.getLocation().getBlock();
                    callEvent(entity instanceof Player player ? new PlayerInteractEvent(player, Action.PHYSICAL, block)
                            : new EntityInteractEvent(entity, block));
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "stop" -> {
                    return false;
                }
                case "" -> {
                }
                default -> print("Unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            print("Error in console line: " + line + ": " + e);
        }
        return true;
    }

    private Location spawnPoint() {
        return new Location(worlds.get("world"), 0, 64, 0);
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? console : (CommandSender) entities.get(name);
    }

    /** One tick passes; the tasks that fall due run in the order they were scheduled. */
    private void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due() <= tick) {
                tasks.remove(task);
                task.runnable().run();
            }
        }
    }

    /** Delivers the event to each registered method marked @EventHandler whose parameter takes it. */
    private void callEvent(Object event) {
        // Handlers run in registration order, without the event priorities Bukkit applies.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // Bukkit logs a handler's exception and goes on; here the cause is
                        // rethrown, so run prints it and later listeners miss the event.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }

    public void print(String line) {
        out.println(line.replaceAll("\u00A7.", ""));
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** The stand-in server is its own plugin manager. */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Returns no task id, unlike Bukkit's scheduler, and counts the delay in tick console lines.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(tick + delay, task));
    }
}
