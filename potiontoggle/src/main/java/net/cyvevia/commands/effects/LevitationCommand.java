/*
 * Applies levitation at a chosen level to a player for 1000000 ticks, with particle visibility set
 * by the showParticles config flag. Console senders provide a level and a target name. Players
 * provide a level for themselves, or a level and a name for another player. Each player path is
 * guarded by a permission node that includes the level. Every message text comes from the config,
 * with placeholders such as <effect>, <multipler> and <player> replaced before colour codes are
 * translated.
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

public class LevitationCommand implements CommandExecutor {
	/**
	 * Held for config access only; nothing else on the plugin is used here.
	 */
	PotionToggle plugin;

	public LevitationCommand(PotionToggle plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if (!(sender instanceof Player)) {
			// One argument from console would mean affecting the console itself, so it is refused
			// along with zero arguments.
			if (args.length <= 1) {
				sender.sendMessage(
						ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
				return true;
			}
			if (args.length == 2) {
				final Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) {
					// isInteger guards the Integer.valueOf calls in the range test, so parsing
					// only happens after the text is known to be numeric.
					if (!PotionToggle.isInteger(args[0])) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.NotInteger")));
					} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
						// <maxamplifier> is filled with the configured limit so the reply states
						// the highest accepted level.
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
						// An argument of 3 becomes amplifier 2, which the game shows as Levitation
						// III.
						target.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 1000000,
								Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.PlayerNotFound")
									.replace("<player>", args[1])));
				}
			}
			// Reached after a console request of exactly two arguments is handled, and also for
			// three or more, which send nothing.
			return true;
		}
		final Player user = (Player) sender;
		if (args.length == 1) {
			// The permission check comes first, and its node carries the raw text, so
			// potiontoggle.levitation.1 permits only level 1.
			if (user.hasPermission("potiontoggle.levitation." + args[0])) {
				if (!PotionToggle.isInteger(args[0])) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.NotInteger")));
				} else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.MaxAmplifierError")
							.replace("<effect>", cmd.getName())
							.replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
				} else {
					// Self-use reports <effect> as the fixed word levitation, while the other
					// branches use the command's name.
					user.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.command").replace("<effect>", "levitation")
									.replace("<multipler>", args[0])));
					// The effect is applied after the confirmation message, and only when both
					// validation checks pass.
					user.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 1000000,
							Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
				}
			} else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&',
						plugin.getConfig().getString("messages.NoPermission")));
			}
		} else if (args.length == 2) {
			// Other-player use has its own node, potiontoggle.levitation.other.<level>, so self
			// and other rights are granted separately.
			if (user.hasPermission("potiontoggle.levitation.other." + args[0])) {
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
						// Both parties are told: the sender through commandOther, which names the
						// target, and the target through command.
						user.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName())
										.replace("<multipler>", args[0])));
						target.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 1000000,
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
			// For three or more arguments, the InvalidArguments template receives the command's
			// name in <command>.
			user.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
		}

		return true;
	}
}
