/*
 * Applies blindness at a requested level to the sender or to a named online player, choosing the
 * path from whether the sender is a player and how many arguments were given. The first argument
 * is the level and the optional second is the exact name of the target. Player calls need the node
 * potiontoggle.blindness.<level> for self use or potiontoggle.blindness.other.<level> for others,
 * while the console path checks no permission but must name a target. Each path rejects
 * non-integer levels and levels outside 1 to MaxAmplifier before building a long PotionEffect
 * whose particle visibility comes from showParticles.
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

public class BlindnessCommand implements CommandExecutor
{
	/**
	 * Plugin instance kept from the constructor; every call reads config messages and values
	 * through it and uses its isInteger helper.
	 */
	PotionToggle plugin;
	
	public BlindnessCommand(PotionToggle instance) 
	{
		plugin = instance;
    }
	/**
	 * The console path and the player path both return true, since each sends its own message.
	 * Bukkit treats false as a usage failure and would also print the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) 
	{
		if (!(sender instanceof Player)) 
		{
			if (args.length <= 1) 
			{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
			}
			else if(args.length == 2)
			{
				// getPlayerExact needs the full name of a player who is online, so a partial or
				// offline name gives null and the PlayerNotFound reply with args[1] filled in.
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) 
				{
					if(!plugin.isInteger(args[0]))
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
					}
					else if(Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					}
					else
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
						// Amplifier is the level minus one, so level 1 is amplifier 0; the
						// duration of 1000000 ticks is about 13.9 hours at 20 ticks per second.
						target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} 
				else
				{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
				}
			}
			return true;
		}
		else
		{
			// The cast holds because the non-player case returned above.
			Player user = (Player) sender;
			if (args.length == 1) 
			{
				if (user.hasPermission("potiontoggle.blindness." + args[0])) 
				{
					if(!plugin.isInteger(args[0]))
					{
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
					}
					else if(Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
					{
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					}
					else
					{
						// <effect> here is the fixed word "blindness" rather than cmd.getName(),
						// so it stays the same whatever the command is registered as.
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "blindness").replace("<multipler>", args[0])));
						user.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));					
					}
				} 
				else 
				{
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} 
			else if(args.length == 2)
			{
				// Targeting others needs its own node, e.g. "potiontoggle.blindness.other.3",
				// checked before the name lookup, so an unpermitted player gets NoPermission even
				// for a name that is not online.
				if (user.hasPermission("potiontoggle.blindness.other." + args[0])) 
				{
					Player target = Bukkit.getPlayerExact(args[1]);
					if (target != null) 
					{
						if(!plugin.isInteger(args[0]))
						{
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
						}
						else if(Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
						{
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
						}
						else
						{
							// The sender's confirmation goes out before the target's notice and
							// before the effect is added.
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
							target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));					
						}
					} 
					else 
					{
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
					}
				} 
				else
				{
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} 
			else 
			{
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
			}
		}
		return true;
	}
}
