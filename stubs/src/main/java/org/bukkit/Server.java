// Stand-in for a Bukkit server: it loads one plugin from its plugin.yml and drives it from console
// lines, as a server does. Written from the plugin's calls, not from Bukkit itself.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(getName(), message);
        }

        public boolean hasPermission(String node) {
            // Every node passes here, even one whose default is false; Bukkit's console, as an
            // operator, would fail it.
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    /**
     * Every message a sender receives is printed to out.
     */
    public Server(PrintStream out) {
        this.out = out;
    }

    /**
     * Usage: java -jar bukkit-stand-in.jar <plugin jar>, then console lines on standard input.
     */
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        Server server = new Server(System.out);
        server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.execute(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
    }

    /**
     * Reads plugin.yml through the loader, creates the main class it names, gives it the data
     * folder <name>/ inside pluginsFolder, and enables it.
     */
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, aliases) -> {
            Command command = new Command(name);
            commands.put(name.toLowerCase(), command);
            aliases.forEach(alias -> commands.put(alias.toLowerCase(), command));
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        // Set only after the plugin is built, so a Bukkit call in its constructor finds no server;
        // Bukkit has its server before any plugin loads.
        Bukkit.setServer(this);
        plugin.onEnable();
        return plugin;
    }

    /**
     * One console line; see the README for what each one does.
     */
    public void execute(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join":
                join(words[1], words.length > 2 ? UUID.fromString(words[2])
                        : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)));
                break;
            case "op":
                player(words[1]).setOp(true);
                break;
            case "perm":
                player(words[1]).addPermission(words[2]);
                break;
            case "as":
                dispatch(player(words[1]), words[2]);
                break;
            case "tab":
                out.println(String.join(" ", tabComplete(player(words[1]), words[2])));
                break;
            case "effects":
                for (PotionEffect effect : player(words[1]).getActivePotionEffects()) {
                    out.println(effect.getType().name() + " " + effect.getAmplifier());
                }
                break;
            default:
                dispatch(console, line);
        }
    }

    public void join(String name, UUID uniqueId) {
        Player player = players.computeIfAbsent(uniqueId, id -> new Player(this, name, id));
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /**
     * The first word, with any leading '/', names the command or an alias; the rest are its args.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        // False asks the host for the usage text; with none in plugin.yml it is "/" and the name.
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage("/" + command.getName());
        }
    }

    /**
     * A line ending in a space completes an empty last argument. Where the executor gives no
     * completions, the online players whose names start with the last argument are offered.
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        Command command = getCommand(words[0]);
        if (command == null) {
            return List.of();
        }
        List<String> completions = null;
        if (command.getExecutor() instanceof TabCompleter) {
            completions = ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        if (completions == null) {
            String last = words[words.length - 1].toLowerCase();
            completions = players.values().stream().map(Player::getName).filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
        }
        return completions;
    }

    public void print(String senderName, String message) {
        out.println("[" + senderName + "] " + message.replaceAll("\u00A7.", ""));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player getPlayerExact(String name) {
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(UUID uniqueId) {
        Player player = players.get(uniqueId);
        return player != null ? player : new OfflinePlayer(null, uniqueId);
    }

    private Player player(String name) {
        Player player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }
}
