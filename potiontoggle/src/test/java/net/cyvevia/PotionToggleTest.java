/*
 * Tests the plugin end to end by loading it from its plugin.yml into a Server whose printed output
 * is captured, then feeding it console lines and comparing the exact messages sent back. Each test
 * gets a fresh temporary plugins folder and server. start joins two players and makes one an
 * operator. run clears the capture buffer, executes lines in order and returns the output split
 * into lines. Config edits made through editConfig change only the file on disk, so a test must
 * send /pt reload before the plugin sees them.
 */
package net.cyvevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Loads the plugin from its plugin.yml into a stand-in server, as a server does, and drives it
 * through console lines: Alice is an operator, Bob holds no nodes.
 */
class PotionToggleTest {
    /**
     * A player joining with this UUID is the one the plugin greets and names in the /pt banner;
     * until such a player joins, the banner's lookup finds an OfflinePlayer with a null name.
     */
    static final String AUTHOR = "00000000-0000-4000-8000-000000000000";
    /**
     * Matches the bundled config's default text, which reloadRereadsTheEditedConfig swaps out.
     */
    static final String NO_PERMISSION = "You do not have permission to do that.";

    /**
     * JUnit creates a new folder for each test, so each load writes its own
     * PotionToggle/config.yml.
     */
    @TempDir
    File plugins;
    /**
     * The server's PrintStream autoflushes into this buffer, so each message is already here when
     * run reads it.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    String version;

    @BeforeEach
    void start() throws Exception {
        server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Read from plugin.yml, so no assertion depends on a fixed version number.
        version = server.load(getClass().getClassLoader(), plugins).getDescription().getVersion();
        // The order matters: op looks the player up and throws IllegalArgumentException for a name
        // that has not joined.
        run("join Alice", "join Bob", "op Alice");
    }

    /** Runs console lines; gives what was printed while they ran. */
    List<String> run(String... lines) {
        // Drops earlier output, so the result holds only what these lines printed.
        out.reset();
        for (String line : lines) {
            server.execute(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        // Splitting an empty string would give one empty element, so no output is returned as an
        // empty list.
        return printed.isEmpty() ? List.of() : List.of(printed.split("\n"));
    }

    Path config() {
        // load names the data folder after the plugin.yml name.
        return plugins.toPath().resolve("PotionToggle/config.yml");
    }

    void editConfig(String from, String to) throws IOException {
        // A from string that is absent leaves the file unchanged without error, and only a later
        // assertion fails.
        Files.writeString(config(), Files.readString(config()).replace(from, to));
    }

    @Test
    void startWritesBundledConfigAndMergesDefaultsIntoAnOldOne() throws Exception {
        // A first start writes the bundled file byte for byte.
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            assertEquals(new String(bundled.readAllBytes(), StandardCharsets.UTF_8), Files.readString(config()));
        }
        // A second server in its own folder; its load replaces the static Bukkit server, so this
        // test runs no more lines afterwards.
        File old = new File(plugins, "old");
        Files.createDirectories(old.toPath().resolve("PotionToggle"));
        Files.writeString(old.toPath().resolve("PotionToggle/config.yml"), "messages:\n  NoPermission: Nope\n");
        new Server(new PrintStream(out)).load(getClass().getClassLoader(), old);
        String merged = Files.readString(old.toPath().resolve("PotionToggle/config.yml"));
        // The old file lacked most keys, so saving with copyDefaults adds them while putIfAbsent
        // keeps the existing Nope.
        assertTrue(merged.contains("config-version: 1") && merged.contains("showParticles: false") && merged.contains("NoPermission: Nope"), merged);
    }

    /**
     * All 27 effect commands; the typed amplifier is one more than the stored one, so "/speed 2"
     * leaves SPEED 1.
     */
    @ParameterizedTest
    @CsvSource({"absorption, ABSORPTION", "blindness, BLINDNESS", "confusion, CONFUSION",
            "damageresistance, DAMAGE_RESISTANCE", "fastdigging, FAST_DIGGING", "fireresistance, FIRE_RESISTANCE",
            "glowing, GLOWING", "harm, HARM", "heal, HEAL", "healthboost, HEALTH_BOOST", "hunger, HUNGER",
            "increaseddamage, INCREASE_DAMAGE", "invisibility, INVISIBILITY", "jump, JUMP", "levitation, LEVITATION",
            "luck, LUCK", "nightvision, NIGHT_VISION", "poison, POISON", "regeneration, REGENERATION",
            "saturation, SATURATION", "slow, SLOW", "slowdigging, SLOW_DIGGING", "speed, SPEED", "unluck, UNLUCK",
            "waterbreathing, WATER_BREATHING", "weakness, WEAKNESS", "wither, WITHER"})
    void effectCommandGivesItsOwnEffect(String command, String type) {
        assertEquals(List.of("[Alice] You were given " + command + " 2."), run("as Alice /" + command + " 2"));
        assertEquals(List.of(type + " 1"), run("effects Alice"));
    }

    @Test
    void bannerNamesTheAuthorOnlyWhileCredsToDevIsOn() throws Exception {
        // "by null" because no player with AUTHOR has joined yet; only Alice, who holds the help
        // node, gets the help hint.
        assertEquals(List.of("[Alice] PotionToggle » v" + version + " by null", "[Alice] - /pt help"), run("as Alice /pt"));
        run("join Cyv " + AUTHOR);
        // An unknown subcommand such as "what" shows the banner too.
        assertEquals(List.of("[Bob] PotionToggle » v" + version + " by Cyv"), run("as Bob /pt what"));
        editConfig("credsToDev: true", "credsToDev: false");
        run("as Alice /pt reload");
        assertEquals(List.of("[Alice] PotionToggle » v" + version, "[Alice] - /pt help"), run("as Alice /pt what"));
        assertEquals(List.of("[Bob] PotionToggle » v" + version), run("as Bob /pt"));
    }

    @Test
    void helpListsEverySubcommand() {
        List<String> help = run("as Alice /pt help");
        // Word 3 of "[Alice] - /pt help ..." is the subcommand, because the sender prefix counts
        // as word 0.
        assertEquals("[Alice] PotionToggle Help : <required> [optional]", help.get(0));
        assertEquals(List.of("help", "reload", "clear", "list", "remove"),
                help.stream().skip(1).map(line -> line.split(" ")[3]).toList());
    }

    @Test
    void listShowsNineCommandsOnEachOfThreePages() {
        // 27 commands at nine per page give three pages; each row holds a page's number, first
        // entry and last entry.
        String[][] pages = {{"1", "/absorption", "/heal"}, {"2", "/healthboost", "/poison"}, {"3", "/regeneration", "/wither"}};
        for (String[] page : pages) {
            List<String> list = run("as Alice /pt list " + page[0]);
            assertEquals("[Alice] PotionToggle List : Page " + page[0] + " / 3", list.get(0));
            // One heading plus nine entries.
            assertEquals(10, list.size());
            assertEquals("[Alice] - " + page[1] + " <amplifier> [player]", list.get(1));
            assertEquals("[Alice] - " + page[2] + " <amplifier> [player]", list.get(9));
        }
        // With no page given, page 1 is shown.
        assertEquals(run("as Alice /pt list 1"), run("as Alice /pt list"));
    }

    @Test
    void clearRemovesEveryEffectFromOneselfOrAnother() {
        // Lines without a keyword run as the console, which may give effects to other players.
        run("speed 2 Alice", "wither 1 Alice", "speed 2 Bob", "wither 1 Bob");
        assertEquals(List.of("[Alice] Removed all potion effects."), run("as Alice /pt clear"));
        assertEquals(List.of(), run("effects Alice"));
        // "bob" still finds Bob, because getPlayerExact ignores case; the target is told before
        // the sender.
        assertEquals(List.of("[Bob] Removed all potion effects.", "[Alice] Removed all potion effects from user Bob."),
                run("as Alice /pt clear bob"));
        assertEquals(List.of(), run("effects Bob"));
    }

    @Test
    void removeTakesOneEffectFromOneselfOrAnother() {
        run("speed 2 Alice", "wither 1 Alice", "speed 2 Bob", "increaseddamage 1 Bob");
        // The subcommand ignores case; the effect is named as the effect type is, so
        // "increase_damage" rather than the command "increaseddamage".
        assertEquals(List.of("[Alice] Removed potion effect: speed"), run("as Alice /pt REMOVE speed"));
        assertEquals(List.of("WITHER 0"), run("effects Alice"));
        assertEquals(List.of("[Bob] Removed potion effect: increase_damage", "[Alice] Removed potion effect: increase_damage from user Bob."),
                run("as Alice /pt remove increase_damage Bob"));
        assertEquals(List.of("SPEED 1"), run("effects Bob"));
    }

    @Test
    void reloadRereadsTheEditedConfig() throws Exception {
        editConfig("You do not have permission to do that.", "Not for you.");
        assertEquals(List.of("[Bob] " + NO_PERMISSION), run("as Bob /speed 1"));
        assertEquals(List.of("[Alice] PotionToggle » Config reloaded!"), run("as Alice /pt reload"));
        assertEquals(List.of("[Bob] Not for you."), run("as Bob /speed 1"));
    }

    @Test
    void tabCompletesSubcommandsEffectsAndPlayers() {
        // Completions come back sorted, and the trailing space completes an empty last argument.
        assertEquals(List.of("clear help list reload remove"), run("tab Alice /pt "));
        assertEquals(List.of("reload remove"), run("tab Alice /pt RE"));
        assertEquals(List.of("increase_damage invisibility"), run("tab Alice /pt remove in"));
        // One completion for each of the 27 effect types.
        assertEquals(27, run("tab Alice /pt remove ").get(0).split(" ").length);
        // Here the executor offers nothing, so the server lists the joined players in join order.
        assertEquals(List.of("Alice Bob"), run("tab Alice /pt clear "));
        assertEquals(List.of("Bob"), run("tab Alice /pt remove speed b"));
    }

    @Test
    void joinGreetsOnlyTheAuthorWhileCredsToDevIsOn() throws Exception {
        // Carol's UUID is derived from her name, so it differs from AUTHOR.
        assertEquals(List.of(), run("join Carol"));
        // The Player is created only on this first join with AUTHOR; the rejoin below reuses it.
        assertEquals(List.of("[Cyv] PotionToggle » This server runs v" + version), run("join Cyv " + AUTHOR));
        editConfig("credsToDev: true", "credsToDev: false");
        run("as Alice /pt reload");
        assertEquals(List.of(), run("join Cyv " + AUTHOR));
    }

    @Test
    void effectCommandRefusesWhatThePlayerMayNotOrCannotDo() {
        // Amplifier nodes are per level: speed.2 does not allow 3. The speed.x node keeps a
        // permission refusal from hiding the whole-number message.
        run("perm Bob potiontoggle.speed.2", "perm Bob potiontoggle.speed.x");
        assertEquals(List.of("[Bob] " + NO_PERMISSION), run("as Bob /speed 3"));
        assertEquals(List.of("[Bob] The amplifier must be a whole number."), run("as Bob /speed x"));
        // The valid range is 1 to 5, so both 6 and 0 are refused.
        assertEquals(List.of("[Alice] The highest amplifier for speed is 5."), run("as Alice /speed 6"));
        assertEquals(List.of("[Alice] The highest amplifier for speed is 5."), run("as Alice /speed 0"));
        assertEquals(List.of("[Alice] Player Nobody was not found."), run("as Alice /speed 2 Nobody"));
        // More than two arguments gives the usage line.
        assertEquals(List.of("[Alice] Usage: /speed <amplifier> [player]"), run("as Alice /speed 2 Bob 3"));
        assertEquals(List.of("[Bob] " + NO_PERMISSION), run("as Bob /speed 2 Alice"));
        // Giving to another player needs its own other.<amplifier> node.
        run("perm Bob potiontoggle.speed.other.2");
        assertEquals(List.of("[Bob] Gave Alice speed 2.", "[Alice] You were given speed 2."), run("as Bob /speed 2 Alice"));
        assertEquals(List.of("SPEED 1"), run("effects Alice"));
        assertEquals(List.of(), run("effects Bob"));
    }

    @Test
    void effectCommandFromConsoleNeedsATarget() {
        // The console has no effects of its own, so it must name a target.
        assertEquals(List.of("[CONSOLE] This command cannot be executed by console."), run("wither 2"));
        assertEquals(List.of("[CONSOLE] The highest amplifier for wither is 5."), run("wither 0 Bob"));
        assertEquals(List.of("[CONSOLE] Gave Bob wither 2.", "[Bob] You were given wither 2."), run("wither 2 Bob"));
        assertEquals(List.of("WITHER 1"), run("effects Bob"));
        assertEquals(List.of("[CONSOLE] Unknown command."), run("withers 2 Bob"));
    }

    @Test
    void ptRefusesConsoleMissingNodesAndBadArguments() {
        assertEquals(List.of("[CONSOLE] This command cannot be executed by console."), run("pt list"));
        // Each subcommand has its own node, and Bob holds none of them.
        for (String sub : new String[] {"help", "clear", "clear Alice", "reload", "list", "remove speed", "remove speed Alice"}) {
            assertEquals(List.of("[Bob] " + NO_PERMISSION), run("as Bob /pt " + sub), sub);
        }
        assertEquals(List.of("[Alice] Invalid page! (1-3) /pt list <page>"), run("as Alice /pt list 4"));
        assertEquals(List.of("[Alice] You do not have the effect: speed."), run("as Alice /pt remove speed"));
        assertEquals(List.of("[Alice] User does not have the effect: speed."), run("as Alice /pt remove speed Bob"));
        assertEquals(List.of("[Alice] Invalid potion effect type!"), run("as Alice /pt remove fly"));
        // Without an effect, remove replies with its usage.
        assertEquals(List.of("[Alice] /pt remove <effect> <player>"), run("as Alice /pt remove"));
        assertEquals(List.of("[Alice] Player Nobody was not found."), run("as Alice /pt remove speed Nobody"));
        assertEquals(List.of("[Alice] Player Nobody was not found."), run("as Alice /pt clear Nobody"));
    }
}
