/*
 * Grants regeneration to the player running the command or to another online player, with the
 * level read from the first argument. The console may only target another player and skips
 * permission checks. Players need a permission node that includes the amount. All replies are
 * config templates with <effect>, <multipler>, <player> and similar placeholders replaced. The
 * effect is added only after both the integer check and the range check pass.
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

public class RegenerationCommand implements CommandExecutor {
    /**
     * The owning plugin, whose config supplies every message, the MaxAmplifier limit and the
     * showParticles flag.
     */
    PotionToggle plugin;

    public RegenerationCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders are handled and returned from here, so the later cast to Player is
        // only reached by players.
        if (!(sender instanceof Player)) {
            // Zero or one argument gives no target, and the console cannot hold the effect itself,
            // so it gets a fixed refusal.
            if (args.length <= 1) {
                    sender.sendMessage(
                            ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                    // null means no online player has exactly this name; that case is reported
                    // below, ahead of any amount check.
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        // isInteger runs first so the numeric parsing below never sees text it
                        // rejected.
                        if (!PotionToggle.isInteger(args[0])) {
                            sender.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                            // An amount is valid from 1 up to and including MaxAmplifier. A
                            // missing MaxAmplifier reads as 0 through getInt, which makes every
                            // amount fail here.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
                            args[0]).replace("<player>", target.getName())));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                    // The typed amount minus one becomes the zero-based amplifier, so "1" is
                    // regeneration I. The duration of 1000000 ticks is about 13.9 hours at 20
                    // ticks per second.
                    target.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                        }
                    } else {
                        // The reply uses the typed name, since the lookup returned no player.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
            }
            // Also returned with three or more console arguments, in which case nothing is sent.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
	            // The node is built from the unparsed amount, for example
	            // potiontoggle.regeneration.3. Because it comes before isInteger, text like "x"
	            // normally fails here with NoPermission.
	            if (user.hasPermission("potiontoggle.regeneration." + args[0])) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(
                                ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
	                // <effect> is filled with a fixed "regeneration" here, rather than
	                // cmd.getName().
	                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "regeneration").replace("<multipler>",
	                    args[0])));
	                        // The amplifier is parsed from the same text that passed isInteger and
	                        // the 1..MaxAmplifier check, so with MaxAmplifier 5 it ranges from 0
	                        // to 4.
	                        user.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                }
	        } else if (args.length == 2) {
	            // Regeneration for others needs a separate node with .other. before the amount,
	            // checked before the target is looked up.
	            if (user.hasPermission("potiontoggle.regeneration.other." + args[0])) {
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (!PotionToggle.isInteger(args[0])) {
                            user.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0])> plugin.getConfig().getInt("MaxAmplifier")) {
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
	                    // commandOther goes to the sender with the target's name, and the command
	                    // template goes to the target.
	                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0]).replace("<player>", target.getName())));
	                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0])));
	                    target.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
	        	}} else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else {
	            // Zero arguments or more than two get InvalidArguments with the registered command
	            // name in <command>.
	            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // The player path returns true after any outcome, so Bukkit does not also send the
        // usage string.
        return true;
    }
}
