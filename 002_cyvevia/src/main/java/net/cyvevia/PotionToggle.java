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

/**
 * Plugin entry point: on enable it hooks the join listener, binds one executor per command name
 * and makes sure a config file exists.
 */
public class PotionToggle extends JavaPlugin {
	
	public void onEnable() {
		// Command executors read messages from the config only when run, so writing the default
		// config after registration still leaves it in place before any command can fire.
		registerListener();
		registerCommands();
		registerConfig();
		// A failure while starting Metrics is only printed, so the plugin still enables with its
		// listener and commands active.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void registerConfig() {
		// The default is written only when no config.yml exists, so an edited file is never
		// overwritten.
		if(!new File(getDataFolder(), "config.yml").exists()) { saveDefaultConfig(); }
	}
	
	public void registerListener() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerJoin(this), this);
	}

	public void registerNewCommand(String command, CommandExecutor executor) {
		// getCommand returns null for a name missing from the plugin descriptor, so each name
		// registered here must also be declared there or enabling fails with an exception.
		this.getCommand(command).setExecutor(executor);
	}

	/**
	 * Accepts anything Integer.valueOf parses, including a leading sign, and rejects null, empty
	 * text and values outside the int range.
	 */
	public static Boolean isInteger(String string) {
		try {
			Integer.valueOf(string);
			return true;
		} catch (NumberFormatException e) { return false; }
	}
	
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
		// healthboost reuses the heal executor, so both commands behave the same.
		registerNewCommand("healthboost", new HealCommand(this));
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
