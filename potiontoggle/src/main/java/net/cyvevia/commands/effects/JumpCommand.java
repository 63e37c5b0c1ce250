/*
 * Gives a player a jump boost effect at a level read from the first argument, lasting 1000000
 * ticks. Console senders must supply a level and an online target name. Players either boost
 * themselves with one argument or boost someone else with two, each behind a permission node
 * carrying the level. All feedback is built from config message templates whose placeholders are
 * replaced before colour translation.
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

public class JumpCommand implements CommandExecutor {
	/**
	 * Plugin reference giving access to the config that supplies limits, flags and message text.
	 */
	PotionToggle plugin;

	public JumpCommand(PotionToggle plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if (!(sender instanceof Player)) {
			// With no player to act on, console calls of zero or one argument are refused with a
			// fixed text that does not come from the config.
			if (args.length <= 1) {
				sender.sendMessage(
						ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
				return true;
			}
			if (args.length == 2) {
				// Console skips any permission check and goes straight to looking up the named
				// online player.
				final Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) {
					// Range check treats the argument as a level: with MaxAmplifier 5, values 1 to
					// 5 pass, while 0 or 6 trigger MaxAmplifierError with <maxamplifier> set to 5.
					if (!PotionToggle.isInteger(args[0])) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.NotInteger")));
					} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.MaxAmplifierError")
										.replace("<effect>", cmd.getName())
										.replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					} else {
						// The sender gets commandOther naming the target, and the target
						// separately gets the command template without a <player> placeholder.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0])));
						// Level is turned into Bukkit's zero-based amplifier by subtracting one,
						// so level 1 means amplifier 0; ambient is false and particle visibility
						// follows showParticles.
						target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000,
								Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.PlayerNotFound")
									.replace("<player>", args[1])));
				}
			}
			// Three or more console arguments reach this return without any message.
			return true;
		}
		final Player user = (Player) sender;
		if (args.length == 1) {
			// The node ends in the raw first argument, so each level needs its own grant, for
			// example potiontoggle.jump.2 for level 2 only.
			if (user.hasPermission("potiontoggle.jump." + args[0])) {
				if (!PotionToggle.isInteger(args[0])) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.NotInteger")));
				} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.MaxAmplifierError")
							.replace("<effect>", cmd.getName())
							.replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
				} else {
					// Unlike the target branches, <effect> here is the literal word jump rather
					// than cmd.getName().
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.command").replace("<effect>", "jump")
									.replace("<multipler>", args[0])));
					user.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000,
							Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
				}
			} else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&',
						plugin.getConfig().getString("messages.NoPermission")));
			}
		} else if (args.length == 2) {
			// Granting an effect to another player is checked against
			// potiontoggle.jump.other.<level> before the target is looked up or the level
			// validated.
			if (user.hasPermission("potiontoggle.jump.other." + args[0])) {
				// Lookup needs the full, exact name of an online player; otherwise PlayerNotFound
				// echoes args[1].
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
						target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000,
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
			// Any argument count other than one or two lands here.
			user.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
		}

		return true;
	}
}
