/*
 * Applies the harm effect at a requested level to the sender or to a named online player.
 * onCommand splits console and player senders, then picks a branch by argument count, taking the
 * level from args[0] and the target name from args[1]. A request must pass, in order, a permission
 * check (players only), a target lookup, an integer check and a range check before the effect is
 * added. Each reply is a config template from messages.* with placeholders replaced and &-colour
 * codes translated.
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

public class HarmCommand implements CommandExecutor {
    /**
     * Queried on each call for MaxAmplifier, showParticles and the message texts, with nothing
     * stored separately.
     */
    PotionToggle plugin;

    public HarmCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    /**
     * Each path ends by returning true, so Bukkit does not print the usage string.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            // The console must name a target; zero or one argument is refused, and three or more
            // send nothing.
            if (args.length <= 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    // Console calls bypass permissions, and an unknown target is reported before
                    // any check on the level.
                    if (!PotionToggle.isInteger(args[0])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        // Levels outside 1 to MaxAmplifier inclusive are refused: with
                        // MaxAmplifier 4, "5" gets this message and "4" goes through.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        // Subtracting one maps the one-based level onto PotionEffect's zero-based
                        // amplifier, so "2" becomes amplifier 1; the duration is 1000000 ticks and
                        // particles follow showParticles.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            }
            // Everything below runs only for Player senders, so the cast cannot fail.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
            // The raw level text forms part of the node, e.g. potiontoggle.harm.2, so each level
            // is granted separately; because this precedes the integer test, NotInteger shows only
            // when a node with that text is granted.
            if (user.hasPermission("potiontoggle.harm." + args[0])) {
                if (!PotionToggle.isInteger(args[0])) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                } else {
                    // Self-use writes the fixed word harm into <effect> instead of cmd.getName().
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "harm").replace("<multipler>", args[0])));
                    user.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else if (args.length == 2) {
            // Harming another player checks a separate .other. node with the raw level, e.g.
            // potiontoggle.harm.other.3; which player is targeted does not matter to the check.
            if (user.hasPermission("potiontoggle.harm.other." + args[0])) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else {
            // A player call with zero or three or more arguments lands here.
            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        return true;
    }
}
