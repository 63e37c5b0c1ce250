/*
 * Gives a player an endless-feeling invisibility effect at a level taken from the first argument.
 * Console must name an online target as the second argument. A player can target itself with one
 * argument, or another player with two, and each case is gated by a permission node that ends in
 * the requested level. Every reply comes from a config template, with placeholders filled before
 * '&' colour codes are translated.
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

public class InvisibilityCommand implements CommandExecutor {
	/**
	 * Owning plugin, used on every call to read config values and message templates.
	 */
	PotionToggle plugin;

	public InvisibilityCommand(PotionToggle plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if (!(sender instanceof Player)) {
			// Console has no player of its own to affect, so zero or one argument stops here,
			// while three or more skip both branches and return silently.
			if (args.length <= 1) {
				sender.sendMessage(
						ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
				return true;
			}
			if (args.length == 2) {
				final Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) {
					// Checks run in order: integer first, then the range 1 to MaxAmplifier
					// inclusive, so a MaxAmplifier below 1 rejects every amount.
					if (!PotionToggle.isInteger(args[0])) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.NotInteger")));
					} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.MaxAmplifierError")
										.replace("<effect>", cmd.getName())
										.replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0])));
						// Amplifier is zero-based, so an argument of 2 gives amplifier 1, shown in
						// game as level II; the duration of 1000000 ticks lasts about 50000
						// seconds.
						target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000,
								Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.PlayerNotFound")
									.replace("<player>", args[1])));
				}
			}
			return true;
		}
		final Player user = (Player) sender;
		if (args.length == 1) {
			// Permission is checked before the integer test and embeds the raw argument, so
			// holding potiontoggle.invisibility.3 allows level 3 only, and a non-numeric argument
			// usually gets NoPermission rather than NotInteger.
			if (user.hasPermission("potiontoggle.invisibility." + args[0])) {
				if (!PotionToggle.isInteger(args[0])) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.NotInteger")));
				} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.MaxAmplifierError")
							.replace("<effect>", cmd.getName())
							.replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
				} else {
					// The self message fills <effect> with a fixed word, while the other branches
					// use cmd.getName().
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.command").replace("<effect>", "invisibility")
									.replace("<multipler>", args[0])));
					user.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000,
							Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
				}
			} else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&',
						plugin.getConfig().getString("messages.NoPermission")));
			}
		} else if (args.length == 2) {
			// Acting on another player needs the separate node
			// potiontoggle.invisibility.other.<level>, checked before the name lookup.
			if (user.hasPermission("potiontoggle.invisibility.other." + args[0])) {
				// getPlayerExact returns only an online player whose name equals args[1] in full,
				// else null, which leads to PlayerNotFound.
				final Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) {
					if (!PotionToggle.isInteger(args[0])) {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.NotInteger")));
					} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.MaxAmplifierError")
										.replace("<effect>", cmd.getName())
										.replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					} else {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0])));
						target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000,
								Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} else {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.PlayerNotFound")
									.replace("<player>", args[1])));
				}
			} else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&',
						plugin.getConfig().getString("messages.NoPermission")));
			}
		} else {
			// Three or more arguments from a player end here with <command> filled in.
			user.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
		}

		return true;
	}
}
