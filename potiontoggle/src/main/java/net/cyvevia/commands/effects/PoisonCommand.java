/*
 * Applies poison to the sender or to a named online player at a level given by the first argument.
 * The console path accepts only amount plus player name and checks no permission. The player path
 * checks a permission node built from the amount, then validates it against MaxAmplifier from
 * config. Every outcome is a config message with placeholders replaced, and only the success
 * branch adds the effect.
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

public class PoisonCommand implements CommandExecutor {
    /**
     * Kept so each command run can read messages, MaxAmplifier and showParticles through
     * getConfig.
     */
    PotionToggle plugin;

    public PoisonCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // This block ends in its own return, which keeps the cast to Player below from being
        // reached by non-player senders.
        if (!(sender instanceof Player)) {
            // Without a second argument there is nobody to poison, so the console gets a fixed
            // refusal that is not read from config.
            if (args.length <= 1) {
                    sender.sendMessage(
                            ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            } else if (args.length == 2) {
                    // Lookup by exact online name; a null result falls to the PlayerNotFound
                    // branch. The lookup happens before the amount is validated.
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        // isInteger gates the parsing: valueOf and parseInt below are only reached
                        // for text it has accepted.
                        if (!PotionToggle.isInteger(args[0])) {
                            sender.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                            // Rejects amounts below 1 or above MaxAmplifier; for MaxAmplifier 2,
                            // "5" lands here and the reply shows 2 in place of <maxamplifier>.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
                            args[0]).replace("<player>", target.getName())));
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                    target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                        }
                    } else {
                        // The name is echoed exactly as typed, since no player object exists to
                        // take it from.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
            }
            return true;
        }
        Player user = (Player) sender;
        // One argument means the player targets themselves; two means another player; any other
        // count gets InvalidArguments.
        if (args.length == 1) {
	            // The permission suffix is the raw amount text, so a player with
	            // potiontoggle.poison.1 but not potiontoggle.poison.2 is refused for "2".
	            // Non-numeric text is checked as a node too, so it usually yields NoPermission
	            // before NotInteger.
	            if (user.hasPermission("potiontoggle.poison." + args[0])) {
                    if (!PotionToggle.isInteger(args[0])) {
                        user.sendMessage(
                                ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    } else {
	                // <effect> here is the literal "poison", not cmd.getName() as in the other
	                // messages.
	                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "poison").replace("<multipler>",
	                    args[0])));
	                user.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                }
	        } else if (args.length == 2) {
	            // Poisoning someone else uses its own per-amount node under .other., checked
	            // before the target is looked up.
	            if (user.hasPermission("potiontoggle.poison.other." + args[0])) {
                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (!PotionToggle.isInteger(args[0])) {
                            user.sendMessage(
                                    ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        } else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0])> plugin.getConfig().getInt("MaxAmplifier")) {
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                        } else {
	                    // The sender and the target get separate templates: commandOther names the
	                    // target, and command goes to the target.
	                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0]).replace("<player>", target.getName())));
	                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>",
	                            args[0])));
	                    // Same effect as the self branch, with the same duration, ambient false
	                    // and particles from showParticles.
	                    target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
	        	}} else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else {
	            // Reached with zero or three-plus arguments; <command> is replaced with the
	            // registered command name.
	            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // The player path returns true on every branch, so Bukkit appends no usage string.
        return true;
    }
}
