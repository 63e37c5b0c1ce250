/*
 * Gives the fire resistance effect at a requested level to the sender or to another online player
 * named in the arguments. onCommand first handles console senders, then player senders, choosing a
 * branch by argument count; args[0] is always the level and args[1] the target. A request must
 * clear a permission node (players only), a target lookup, an integer test and a range test
 * against MaxAmplifier before the effect is added. All replies are message templates from the
 * plugin config with placeholders substituted and &-colour codes translated.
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

public class FireResistanceCommand implements CommandExecutor {
    /**
     * Consulted on each command for message templates, MaxAmplifier and showParticles rather than
     * copying values at construction.
     */
    PotionToggle plugin;

    public FireResistanceCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    /**
     * Every branch returns true, which stops Bukkit from showing the usage text; all feedback is
     * sent explicitly below.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            // With no player to affect, a console call with zero or one argument is refused, while
            // three or more arguments fall through without any reply.
            if (args.length <= 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    // No permission check applies to the console, and the name lookup comes before
                    // number validation, so PlayerNotFound wins over NotInteger.
                    if (!PotionToggle.isInteger(args[0])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        // The inclusive range is 1 to MaxAmplifier; for MaxAmplifier 5, "6" gets
                        // this message and "5" is accepted.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        // Levels are one-based but the PotionEffect amplifier is zero-based, so
                        // "3" becomes amplifier 2; the duration of 1000000 ticks is roughly 13.9
                        // hours at 20 ticks per second.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            }
            // Console handling stops here, so every sender below is a Player.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
            // The level text is appended as typed, e.g. potiontoggle.fireresistance.2, so levels
            // are granted one by one; since this runs before the integer test, NotInteger shows
            // only when a node with that exact text is granted.
            if (user.hasPermission("potiontoggle.fireresistance." + args[0])) {
                if (!PotionToggle.isInteger(args[0])) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                } else {
                    // The <effect> placeholder gets the literal fireresistance here, while the
                    // other branches use cmd.getName().
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "fireresistance").replace("<multipler>", args[0])));
                    user.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else if (args.length == 2) {
            // Applying to someone else checks the .other. node with the raw level, e.g.
            // potiontoggle.fireresistance.other.1, independent of who the target is.
            if (user.hasPermission("potiontoggle.fireresistance.other." + args[0])) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else {
            // Players who pass zero or three or more arguments get this reply, with <command> set
            // to the command's name.
            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        return true;
    }
}
