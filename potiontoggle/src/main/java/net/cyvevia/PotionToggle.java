/*
 * Registers a Bukkit plugin that applies and removes potion effects through chat commands. On
 * enable it registers the join listener, binds each command name to its executor, makes sure
 * config.yml exists and carries the expected keys, and then starts Metrics. The listener and every
 * executor receive this plugin instance, and through it they reach the shared configuration and
 * plugin description. The static isInteger helper checks whether a string parses as an int.
 */
package net.cyvevia;

import java.io.File;

import net.cyvevia.commands.PotionToggleCommand;
import net.cyvevia.commands.effects.AbsorptionCommand;
import net.cyvevia.commands.effects.BlindnessCommand;
import net.cyvevia.commands.effects.ConfusionCommand;
import net.cyvevia.commands.effects.DamageResistanceCommand;
import net.cyvevia.commands.effects.FastDiggingCommand;
import net.cyvevia.commands.effects.FireResistanceCommand;
import net.cyvevia.commands.effects.GlowingCommand;
import net.cyvevia.commands.effects.HarmCommand;
import net.cyvevia.commands.effects.HealCommand;
import net.cyvevia.commands.effects.HealthBoostCommand;
import net.cyvevia.commands.effects.HungerCommand;
import net.cyvevia.commands.effects.IncreasedDamageCommand;
import net.cyvevia.commands.effects.InvisibilityCommand;
import net.cyvevia.commands.effects.JumpCommand;
import net.cyvevia.commands.effects.LevitationCommand;
import net.cyvevia.commands.effects.LuckCommand;
import net.cyvevia.commands.effects.NightVisionCommand;
import net.cyvevia.commands.effects.PoisonCommand;
import net.cyvevia.commands.effects.RegenerationCommand;
import net.cyvevia.commands.effects.SaturationCommand;
import net.cyvevia.commands.effects.SlowCommand;
import net.cyvevia.commands.effects.SlowDiggingCommand;
import net.cyvevia.commands.effects.SpeedCommand;
import net.cyvevia.commands.effects.UnluckCommand;
import net.cyvevia.commands.effects.WaterBreathingCommand;
import net.cyvevia.commands.effects.WeaknessCommand;
import net.cyvevia.commands.effects.WitherCommand;
import net.cyvevia.listener.PlayerJoin;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PotionToggle extends JavaPlugin {

    public void onEnable() {
        registerListener();
        registerCommands();
        registerConfig();

        // Failures while creating or starting Metrics are caught and printed here. This keeps them
        // from aborting onEnable after the listener, commands and config have already been set up.
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bundled config.yml on first run, then upgrades any file whose config-version is
     * not 1. getInt gives 0 when the key is absent, so a file without config-version takes this
     * path. It adds config-version 1 and showParticles false as defaults, copyDefaults(true) makes
     * saveConfig write them, and reloadConfig reads the result back. Defaults only fill missing
     * keys, so values already in the file stay as they are, a differing config-version included.
     */
    public void registerConfig() {
        if (!new File(getDataFolder(), "config.yml").exists()) {
            saveDefaultConfig();
        }
        if (getConfig().getInt("config-version") != 1) {
            getConfig().addDefault("config-version", 1);
            getConfig().addDefault("showParticles", false);
            getConfig().options().copyDefaults(true);
            saveConfig();
            reloadConfig();
        }
    }

    public void registerListener() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerJoin(this), this);
    }

    /**
     * The name must be declared in the plugin description, because getCommand returns null for an
     * undeclared name and setExecutor would then throw a NullPointerException.
     */
    public void registerNewCommand(String command, CommandExecutor executor) {
        getCommand(command).setExecutor(executor);
    }

    /**
     * Reports whether str parses as a base-10 int. "42" and "-7" give true. "1.5", "2147483648"
     * (past Integer.MAX_VALUE) and null give false, since each makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static Boolean isInteger(String str) {
        try {
            Integer.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Binds 28 command names, each to its own executor instance. potiontoggle is the management
     * command. The other 27 are the effect commands that PotionToggleCommand lists on its help
     * pages, so a command added here also needs a line on one of those pages.
     */
    public void registerCommands() {
        registerNewCommand("absorption", new AbsorptionCommand(this));
        registerNewCommand("blindness", new BlindnessCommand(this));
        registerNewCommand("confusion", new ConfusionCommand(this));
        registerNewCommand("damageresistance", new DamageResistanceCommand(this));
        registerNewCommand("fastdigging", new FastDiggingCommand(this));
        registerNewCommand("fireresistance", new FireResistanceCommand(this));
        registerNewCommand("glowing", new GlowingCommand(this));
        registerNewCommand("harm", new HarmCommand(this));
        registerNewCommand("heal", new HealCommand(this));
        // healthboost has its own executor, which gives HEALTH_BOOST.
        registerNewCommand("healthboost", new HealthBoostCommand(this));
        registerNewCommand("hunger", new HungerCommand(this));
        registerNewCommand("increaseddamage", new IncreasedDamageCommand(this));
        registerNewCommand("invisibility", new InvisibilityCommand(this));
        registerNewCommand("jump", new JumpCommand(this));
        registerNewCommand("levitation", new LevitationCommand(this));
        registerNewCommand("luck", new LuckCommand(this));
        registerNewCommand("nightvision", new NightVisionCommand(this));
        registerNewCommand("poison", new PoisonCommand(this));
        registerNewCommand("potiontoggle", new PotionToggleCommand(this));
        registerNewCommand("regeneration", new RegenerationCommand(this));
        registerNewCommand("saturation", new SaturationCommand(this));
        registerNewCommand("slow", new SlowCommand(this));
        registerNewCommand("slowdigging", new SlowDiggingCommand(this));
        registerNewCommand("speed", new SpeedCommand(this));
        registerNewCommand("unluck", new UnluckCommand(this));
        registerNewCommand("waterbreathing", new WaterBreathingCommand(this));
        registerNewCommand("weakness", new WeaknessCommand(this));
        registerNewCommand("wither", new WitherCommand(this));
    }
}
