/*
 * Grants the absorption effect at a chosen level, either to the calling player or to another
 * online player named by exact name. A player uses one argument for themselves or two to target
 * someone else, and each path is gated by a permission node that ends in the raw level text. The
 * console may only use the two-argument form. Before any effect is built, the level must pass the
 * plugin's isInteger check and lie between 1 and the config value MaxAmplifier, and all reply text
 * comes from the plugin config with placeholders filled by String.replace.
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

public class AbsorptionCommand implements CommandExecutor
{
	PotionToggle plugin;
	
	public AbsorptionCommand(PotionToggle instance) 
	{
		plugin = instance;
    }
	/**
	 * The console path and the player path both return true, since each sends its own message.
	 * Bukkit treats false as a usage failure and would also print the usage text from the plugin
	 * descriptor.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) 
	{
		if (!(sender instanceof Player)) 
		{
			// With no arguments or only a level there is no target, and the console cannot hold an
			// effect itself, so it gets this fixed message instead of a config one.
			if (args.length <= 1) 
			{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
			}
			else if (args.length == 2)
			{
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) 
				{
					// The range test below parses args[0], so it must stay after this isInteger
					// check.
					if(!plugin.isInteger(args[0]))
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
					}
					else if(Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
					{
						// Accepted levels run from 1 to MaxAmplifier inclusive; with MaxAmplifier
						// 5, "0" and "6" end here and "5" passes on.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					}
					else
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
						// The typed level counts from 1 but the amplifier counts from 0, so "3"
						// becomes amplifier 2; 1000000 ticks at 20 per second lasts about 13.9
						// hours.
						target.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
			Player user = (Player) sender;
			if (args.length == 1) 
			{
				// The node embeds the raw argument, e.g. "potiontoggle.absorption.2", and is
				// checked before isInteger, so a player without a node for "abc" gets NoPermission
				// rather than NotInteger.
				if (user.hasPermission("potiontoggle.absorption." + args[0])) 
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
						// This branch fills <effect> with the literal "absorption", while the
						// other success messages use cmd.getName().
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "absorption").replace("<multipler>", args[0])));
						user.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} 
				else
				{
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} 
			else if (args.length == 2)
			{
				if (user.hasPermission("potiontoggle.absorption.other." + args[0])) 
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
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
							target.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 1000000, Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
				// Zero arguments or more than two from a player land here, with <command> set to
				// the command name.
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
			}
		}
		return true;
	}
}
