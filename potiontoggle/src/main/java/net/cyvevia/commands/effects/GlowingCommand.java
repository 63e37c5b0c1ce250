/*
 * Grants the glowing effect at a level chosen by the caller, to the caller or to a named online
 * player. onCommand branches first on whether the sender is a player and then on argument count,
 * reading the level from args[0] and the target name from args[1]. Players face a permission
 * check; every request then needs a found target, an integer level and a level between 1 and
 * MaxAmplifier before the effect is applied. Reply texts are config templates under messages.*
 * with their placeholders filled and &-codes turned into colours.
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

public class GlowingCommand implements CommandExecutor {
    /**
     * Source of the config consulted on every call; no setting is held locally, so the current
     * in-memory values are always used.
     */
    PotionToggle plugin;

    public GlowingCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    /**
     * Always returns true, so Bukkit's automatic usage message never appears.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            // A console call needs both a level and a target; fewer arguments are refused, and
            // more than two fall through without a reply.
            if (args.length <= 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    // The console is not permission-checked, and the name is resolved before the
                    // level is checked, so a missing player is reported first.
                    if (!PotionToggle.isInteger(args[0])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        // With MaxAmplifier 2, accepted levels are "1" and "2"; "0" or "3" produce
                        // this message.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        // The level is shifted down by one because PotionEffect amplifiers start
                        // at 0, e.g. "1" gives amplifier 0; 1000000 ticks lasts about 13.9 hours
                        // at 20 ticks per second.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            }
            // From here on the sender is known to be a Player.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
            // Each level has its own node built from the raw text, e.g. potiontoggle.glowing.4;
            // being checked before the integer test, it lets NotInteger appear only when a node
            // matching that text has been granted.
            if (user.hasPermission("potiontoggle.glowing." + args[0])) {
                if (!PotionToggle.isInteger(args[0])) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                } else {
                    // Self-use names the effect with the fixed string glowing, while the target
                    // branches use cmd.getName().
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "glowing").replace("<multipler>", args[0])));
                    user.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else if (args.length == 2) {
            // Glowing someone else requires the .other. node carrying the raw level, e.g.
            // potiontoggle.glowing.other.1; the target's name does not enter the check.
            if (user.hasPermission("potiontoggle.glowing.other." + args[0])) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else {
            // Any player call without exactly one or two arguments ends here.
            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        return true;
    }
}
