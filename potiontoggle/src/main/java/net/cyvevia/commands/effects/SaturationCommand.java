/*
 * Applies saturation to oneself or to another online player at a level taken from the first
 * argument. Console use requires both amount and player name and checks no permission. Player use
 * checks a per-amount permission node before validating the amount. Every path ends in a
 * config-driven message, and the effect is added only when the amount is a whole number between 1
 * and MaxAmplifier.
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

public class SaturationCommand implements CommandExecutor {
    /**
     * Holds the plugin so messages, MaxAmplifier and showParticles are read from its config at
     * call time.
     */
    PotionToggle plugin;

    public SaturationCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Everything for non-player senders finishes inside this block, so the cast below only
        // applies to players.
        if (!(sender instanceof Player)) {
            // No player name means no target, and a console sender cannot take the effect, so it
            // is refused with a fixed message.
            if (args.length <= 1) {
                    sender.sendMessage(
                            ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                    // A null result means no online player with exactly this name. Because this
                    // check runs before the amount checks, a bad name is reported first.
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        // The amount must pass isInteger before it is parsed by valueOf or
                        // parseInt.
                        if (!PotionToggle.isInteger(args[0])) {
                            sender.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                            // With MaxAmplifier 4, amounts 1 through 4 pass, and 0, negatives or 5
                            // get this error with 4 filled into <maxamplifier>.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
                            args[0]).replace("<player>", target.getName())));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                    // The amplifier is zero-based, so "2" gives saturation II with amplifier 1.
                    // The duration is 1000000 ticks, and particle visibility comes from
                    // showParticles.
                    target.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                        }
                    } else {
                        // The typed name is echoed back, since no player was found.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
            }
            // A console call with three or more arguments reaches this return silently.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
	            // The permission node carries the raw amount, such as potiontoggle.saturation.1.
	            // Text that is not a number is tried as a node first, so it typically yields
	            // NoPermission.
	            if (user.hasPermission("potiontoggle.saturation." + args[0])) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(
                                ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
	                // Here <effect> is the literal "saturation", whereas the other replies use
	                // cmd.getName().
	                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "saturation").replace("<multipler>",
	                    args[0])));
	                user.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                }
	        } else if (args.length == 2) {
	            // Saturation for another player requires a separate per-amount node under .other.,
	            // checked before the target is looked up.
	            if (user.hasPermission("potiontoggle.saturation.other." + args[0])) {
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (!PotionToggle.isInteger(args[0])) {
                            user.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0])> plugin.getConfig().getInt("MaxAmplifier")) {
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
	                    // The sender sees commandOther with the target's name, and the target then
	                    // gets the plain command template.
	                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0]).replace("<player>", target.getName())));
	                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0])));
	                    target.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
	        	}} else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else {
	            // Zero arguments or more than two get InvalidArguments, with <command> set to the
	            // registered command name.
	            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // The player path always returns true, so Bukkit shows no usage string.
        return true;
    }
}
