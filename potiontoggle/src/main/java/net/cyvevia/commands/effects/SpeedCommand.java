/*
 * Gives a player speed at a level chosen by the first argument, applied to the caller or, when a
 * second argument is present, to the online player named by it. onCommand first separates console
 * senders from players and then dispatches on argument count. Checks run in a set order
 * (permission for players, target lookup, integer parse, range 1 to MaxAmplifier) and the first
 * failing one sends its configured message. Every message, the level cap and the particle switch
 * are read from the plugin's config at call time.
 */
package net.cyvevia.commands.effects;

import net.cyvevia.PotionToggle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedCommand implements CommandExecutor {
	/**
	 * Plugin reference giving access to config values and the isInteger helper.
	 */
	PotionToggle plugin;
	public SpeedCommand(PotionToggle plugin) {
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			if (args.length <= 1) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
			}
			else if (args.length == 2) {
				// Lookup by exact name; a player who is offline, or a misspelled name, yields null
				// and the PlayerNotFound reply.
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) {
					// The integer check comes before the range check because the range check
					// parses args[0] with Integer.valueOf.
					if (!plugin.isInteger(args[0])) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
					}
					else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
						// The typed level minus one is the amplifier, so "1" is speed I; the
						// duration of 1000000 ticks is roughly 13.9 hours.
						target.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				}
				else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
				}
			}
			// Console calls always return here; more than two arguments produce no message at all.
			return true;
		}
		Player user = (Player) sender;
		if (args.length == 1) {
			// Permission is per level, e.g. potiontoggle.speed.2, and is tested before the
			// argument is validated, so a missing node hides the NotInteger and range messages.
			if (user.hasPermission("potiontoggle.speed."+args[0])) {
				if (!plugin.isInteger(args[0])) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
				}
				else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
				}
				else {
					// Fills <effect> with the fixed "speed" instead of cmd.getName(), so an
					// aliased command still reports "speed" here.
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "speed").replace("<multipler>", args[0])));
					user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
				}
			}
			else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
			}
		}
		else if (args.length == 2) {
			// The other-player form needs the .other node for the requested level, e.g.
			// potiontoggle.speed.other.2.
			if (user.hasPermission("potiontoggle.speed.other."+args[0])) {
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) {
					if (!plugin.isInteger(args[0])) {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
					}
					else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					}
					else {
						// The caller is told who received the effect through <player>, while the
						// target gets the self-style command message.
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
						target.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				}
				else {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
				}
			}
			else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
			}
		}
		else {
			// Zero or three-plus arguments from a player fall through to this usage reply.
			user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
		}
		// Player calls end here too; returning true keeps Bukkit from also showing the
		// command's usage.
		return true;
	}
}
