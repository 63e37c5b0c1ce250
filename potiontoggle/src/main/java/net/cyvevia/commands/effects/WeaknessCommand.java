/*
 * Gives the weakness potion effect at a level typed as the first argument, to the sender or to the
 * online player named in the second. A console sender must supply both arguments and passes no
 * permission check. A player must hold a level-specific node. The level is checked against
 * MaxAmplifier from config and then lowered by one to form the amplifier. Message templates come
 * from the config's messages section, with placeholders filled by plain string replacement.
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

public class WeaknessCommand implements CommandExecutor {
    /**
     * Used only for getConfig(); assigned once in the constructor.
     */
    PotionToggle plugin;
    
    public WeaknessCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }
    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
        	// Zero or one console argument means there is no player to affect, so a fixed message
        	// is sent. More than two arguments fall through silently to return true.
        	if(args.length <= 1) {
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
        	}else if(args.length == 2) {
        		// Null unless a player with exactly this name is online, in which case
        		// PlayerNotFound quotes the argument as typed.
        		Player target = Bukkit.getPlayerExact(args[1]);
        		if(target != null) {
        			if(PotionToggle.isInteger(args[0])) {
        				// isInteger runs before this line so that Integer.valueOf cannot throw.
        				// Values from 1 up to MaxAmplifier pass, and zero or negative values are
        				// rejected.
        				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
        					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
        					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
        					// With input 1 the amplifier is 0, the base level of weakness. The
        					// 1000000-tick duration is roughly 13.9 hours, and particle visibility
        					// comes from showParticles.
        					target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
        				}else {
        					// The bound in the message is read from the same key the check used.
        					// With a MaxAmplifier of 0 or below, every level ends here.
        					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
        				}
        			}else {
        				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
        			}
        		}else {
        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
        		}
        	}
        	return true;
        }
        Player user = (Player) sender;
        if(args.length == 1) {
        	// The node embeds the unvalidated argument, e.g. potiontoggle.weakness.4. The
        	// permission check comes before the number check, so bad input usually yields
        	// NoPermission rather than NotInteger.
        	if(user.hasPermission("potiontoggle.weakness."+ args[0])) {
        		if(PotionToggle.isInteger(args[0])) {
    				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
    					// <effect> gets the literal "weakness" here rather than the command name.
    					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "weakness").replace("<multipler>", args[0])));
    					user.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
    				}else {
    					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));  
    				}
    			}else {
    				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
    			}
        	}else {
        		user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
        	}
        }else if(args.length == 2) {
        	// Targeting another player requires potiontoggle.weakness.other.<level>, checked
        	// before the player lookup.
        	if(user.hasPermission("potiontoggle.weakness.other." + args[0])) {
        		Player target = Bukkit.getPlayerExact(args[1]);
        		if(target != null) {
        			if(PotionToggle.isInteger(args[0])) {
        				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
        					// Two messages are sent, commandOther naming the target to the sender
        					// and command to the target, before the effect is applied.
        					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
        					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
        					target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
        				}else {
        					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));        					
        				}
        			}else {
        				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
        			}
        		}else {
        			user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
        		}
        	}else {
        		user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
        	}
        }else {
        	// Reached with no arguments or more than two, naming the command in the usage
        	// template.
        	user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // Player paths fall through to true, as the console path does.
        return true;
    }
}
