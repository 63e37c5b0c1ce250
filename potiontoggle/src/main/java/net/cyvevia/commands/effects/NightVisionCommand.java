/*
 * Gives poison-free night vision to the sender or to a named online player, using the first
 * argument as the effect level. The console may only use the two-argument form (amount, then
 * player). A player may use one argument for themselves or two for someone else. A failed check
 * sends one config message and stops. Success messages the sender and any target, then adds the
 * effect. Config values are read fresh on each call, and every call returns true.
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

public class NightVisionCommand implements CommandExecutor {
    /**
     * Plugin instance, used only to reach its config for message templates, MaxAmplifier and
     * showParticles.
     */
    PotionToggle plugin;

    public NightVisionCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders are fully handled inside this block and return from it, so the Player
        // cast further down only runs for players.
        if (!(sender instanceof Player)) {
            // With zero or one argument there is no target, and the console is not a Player that
            // could take the effect itself, so it is refused.
            if (args.length <= 1) {
                    sender.sendMessage(
                            ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                    // getPlayerExact matches the full name of an online player and gives null when
                    // none matches. Because this lookup comes before the amount checks, an unknown
                    // name is reported even when the amount is also bad.
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        // The amount is tested with isInteger before any parsing, so the
                        // Integer.valueOf and parseInt calls below only see text it accepted.
                        if (!PotionToggle.isInteger(args[0])) {
                            sender.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                            // Valid amounts run from 1 to MaxAmplifier inclusive; with
                            // MaxAmplifier 3, both "0" and "4" end here. If the key is absent,
                            // getInt yields 0 and every amount fails.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
                    // <effect> gets the registered command name, not the alias typed. <multipler>
                    // gets the raw amount text, and <player> gets the target's own name.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
                            args[0]).replace("<player>", target.getName())));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                    // 1000000 ticks is about 13.9 hours at 20 ticks a second. The amplifier is
                    // zero-based, so amount 1 becomes amplifier 0 (level I) and amount 3 becomes
                    // amplifier 2. Ambient is false and particles follow showParticles.
                    target.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
            }
            // Three or more console arguments also reach this return without any message.
            return true;
        }
        Player user = (Player) sender;
        if (args.length == 1) {
	            // The node embeds the raw amount, so each level needs its own node such as
	            // potiontoggle.nightvision.2. Since this runs before isInteger, "abc" checks
	            // potiontoggle.nightvision.abc and usually gives NoPermission rather than
	            // NotInteger.
	            if (user.hasPermission("potiontoggle.nightvision." + args[0])) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(
                                ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
	                // This self message fills <effect> with a fixed word, while the other branches
	                // use cmd.getName().
	                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "nightvision").replace("<multipler>",
	                    args[0])));
	                user.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                }
	        } else if (args.length == 2) {
	            // Applying to others checks a separate .other. node per amount, independent of the
	            // self node above.
	            if (user.hasPermission("potiontoggle.nightvision.other." + args[0])) {
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (!PotionToggle.isInteger(args[0])) {
                            user.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0])> plugin.getConfig().getInt("MaxAmplifier")) {
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
	                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0]).replace("<player>", target.getName())));
	                    // The target receives the same command template a player gets for a
	                    // self-applied effect.
	                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0])));
	                    target.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
	        	}} else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else {
	            // Zero arguments or more than two end here, with <command> set to the registered
	            // command name.
	            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // The player path returns true as well, having sent its own message, so Bukkit does not
        // also send the command's usage string.
        return true;
    }
}
