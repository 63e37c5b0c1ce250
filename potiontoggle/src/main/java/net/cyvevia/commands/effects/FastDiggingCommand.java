/*
 * Applies the fast digging effect at a chosen level, either to the sender or to a named online
 * player. onCommand separates console senders from players, then branches on argument count, with
 * args[0] as the level and args[1] as the target name. Before the effect is added, a request
 * passes a permission check (players only), a target lookup, an integer check and a range check.
 * Every reply comes from messages.* in the plugin config, with placeholders replaced and &-codes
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

public class FastDiggingCommand implements CommandExecutor {
    /**
     * Read on every call for MaxAmplifier, showParticles and the message templates; nothing from
     * the config is cached here.
     */
    PotionToggle plugin;

    public FastDiggingCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns true on every path, so Bukkit never prints the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            // The console has no player to affect, so zero or one argument is refused; three or
            // more arguments match no branch and send nothing.
            if (args.length <= 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    // Console requests skip permission checks, and the target is looked up before
                    // the level is validated, so an unknown name is reported first.
                    if (!PotionToggle.isInteger(args[0])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        // Valid levels are 1 to MaxAmplifier inclusive: with MaxAmplifier 3, "0"
                        // and "4" are rejected and "3" passes.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        // PotionEffect takes a zero-based amplifier, so level "2" becomes
                        // amplifier 1; 1000000 ticks is about 13.9 hours at 20 ticks per second,
                        // and particle visibility comes from showParticles.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            }
            // Only Player senders get past this point, so the cast below cannot fail.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
            // The node ends in the raw level text, e.g. potiontoggle.fastdigging.3, so each level
            // is granted separately; because it is checked first, non-numeric text reaches
            // NotInteger only if a node with that text is granted.
            if (user.hasPermission("potiontoggle.fastdigging." + args[0])) {
                if (!PotionToggle.isInteger(args[0])) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                } else {
                    // Self-use fills <effect> with the fixed word fastdigging instead of
                    // cmd.getName().
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "fastdigging").replace("<multipler>", args[0])));
                    user.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else if (args.length == 2) {
            // Targeting others needs the separate .other. node with the raw level, e.g.
            // potiontoggle.fastdigging.other.2; the target name is not part of it.
            if (user.hasPermission("potiontoggle.fastdigging.other." + args[0])) {
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target != null) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        } else {
            // Zero or three or more arguments from a player end here.
            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        return true;
    }
}
