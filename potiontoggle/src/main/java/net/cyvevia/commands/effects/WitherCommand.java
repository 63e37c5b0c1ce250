/*
 * Gives the wither potion effect at a typed level to the sender or to a named online player. The
 * console path needs exactly a level and a player name and has no permission check. The player
 * path checks a node ending in the raw level before parsing it. Valid levels run from 1 to the
 * config's MaxAmplifier and are lowered by one before being passed to the effect.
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

public class WitherCommand implements CommandExecutor {
    /**
     * Only used to read config values; set by the constructor.
     */
    PotionToggle plugin;
    
    public WitherCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }
    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
        	// Without a target name the console cannot be given the effect, so it gets a fixed
        	// refusal. Three or more arguments skip both branches and return true with no reply.
        	if(args.length <= 1) {
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
        	}else if(args.length == 2) {
        		// Needs an exact online name match; otherwise PlayerNotFound quotes args[1]
        		// unchanged.
        		Player target = Bukkit.getPlayerExact(args[1]);
        		if(target != null) {
        			if(PotionToggle.isInteger(args[0])) {
        				// The check also needs at least 1, so an input of 0, which would yield
        				// amplifier -1, is refused.
        				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
        					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
        					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
        					// Typing 2 produces amplifier 1, i.e. wither II. The duration is
        					// 1000000 ticks, near 13.9 hours, ambient is off, and particles follow
        					// showParticles.
        					target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
        				}else {
        					// Fills <maxamplifier> with the configured limit, so the reply states
        					// the accepted upper bound.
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
        	// Permission is checked on the raw text, so "/wither 5" needs potiontoggle.wither.5.
        	// Non-numeric input fails here unless that literal node exists.
        	if(user.hasPermission("potiontoggle.wither."+ args[0])) {
        		if(PotionToggle.isInteger(args[0])) {
    				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
    					// Uses the literal "wither" for <effect>, where the other branches use
    					// cmd.getName().
    					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "wither").replace("<multipler>", args[0])));
    					user.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
        	// The other-player node, e.g. potiontoggle.wither.other.5, is checked first, so
        	// without it the lookup never runs.
        	if(user.hasPermission("potiontoggle.wither.other." + args[0])) {
        		Player target = Bukkit.getPlayerExact(args[1]);
        		if(target != null) {
        			if(PotionToggle.isInteger(args[0])) {
        				if(Integer.valueOf(args[0]) > 0 && Integer.valueOf(args[0]) <= plugin.getConfig().getInt("MaxAmplifier")) {
        					// The sender's message names the target and level, and the target gets
        					// the self-use message. The effect is added after both.
        					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
        					target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
        					target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
        	// Covers zero arguments and more than two; the template's <command> becomes the
        	// command name.
        	user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }
        // Player paths return true as well, having sent their own message.
        return true;
    }
}
