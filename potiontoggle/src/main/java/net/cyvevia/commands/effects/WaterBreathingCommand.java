/*
 * Gives the water breathing potion effect at a chosen level, either to the sender or to a named
 * online player. onCommand first checks whether the sender is a player. The console may only
 * target another player and has no permission check. A player needs a permission node that
 * contains the typed level. MaxAmplifier, showParticles and the message templates are read from
 * the plugin's config on each call, so config edits take effect without rebuilding the executor.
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

public class WaterBreathingCommand implements CommandExecutor {
    /**
     * Kept only to reach the plugin's config; set once by the constructor.
     */
    PotionToggle plugin;
    
    public WaterBreathingCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }
    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
        	// The console has no body to receive the effect, so zero or one argument is refused.
        	// With three or more arguments neither branch matches, and the method returns true
        	// without sending anything.
        	if(args.length <= 1) {
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
        	}else if(args.length == 2) {
        		// getPlayerExact matches only an online player whose name equals args[1];
        		// otherwise PlayerNotFound echoes the raw argument.
        		Player target = Bukkit.getPlayerExact(args[1]);
        		if(target != null) {
        			if(PotionToggle.isInteger(args[0])) {
        				// The level must be from 1 up to the maximum, so zero or a negative number
        				// gets the MaxAmplifier error.
        				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
        					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
        					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
        					// The level is lowered by one because amplifier 0 is level I, so
        					// typing 3 gives amplifier 2. The duration of 1000000 ticks is about
        					// 13.9 hours at 20 ticks per second, ambient is false, and
        					// showParticles decides whether particles are visible.
        					target.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
        				}else {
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
        	// The node is built from the raw argument before it is validated, so "/waterbreathing
        	// 2" needs potiontoggle.waterbreathing.2. A non-number such as "abc" gets NoPermission
        	// unless that exact node is granted.
        	if(user.hasPermission("potiontoggle.waterbreathing."+ args[0])) {
        		if(PotionToggle.isInteger(args[0])) {
    				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
    					// This path fills <effect> with the fixed text "waterbreathing", while the
    					// other paths use cmd.getName().
    					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "waterbreathing").replace("<multipler>", args[0])));
    					user.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
        	// Targeting someone else needs a separate node, such as
        	// potiontoggle.waterbreathing.other.2. It is checked before the lookup, so a sender
        	// without it learns nothing about whether the player is online.
        	if(user.hasPermission("potiontoggle.waterbreathing.other." + args[0])) {
        		Player target = Bukkit.getPlayerExact(args[1]);
        		if(target != null) {
        			if(PotionToggle.isInteger(args[0])) {
        				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
        					// The sender is told who got which level, and the target gets the same
        					// text a self-applied effect produces. Both messages go out before the
        					// effect is added.
        					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
        					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
        					target.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
        	// Zero arguments, or more than two, end here; <command> is filled with the command
        	// name.
        	user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // Every player path returns true, having sent its own message.
        return true;
    }
}
