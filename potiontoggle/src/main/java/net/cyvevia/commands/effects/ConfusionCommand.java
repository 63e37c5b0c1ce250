/*
 * Puts the confusion effect on a player at a level given as the first argument, either on the
 * calling player or on an online player named in the second argument. Console senders must supply
 * both arguments. Players are held to permission nodes built from the level text, with a separate
 * .other. node for targeting someone else. A level is used only after the plugin's isInteger check
 * and a range test against MaxAmplifier, and replies are config templates with <effect>,
 * <multipler>, <player> or <maxamplifier> replaced.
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

public class ConfusionCommand implements CommandExecutor
{
	PotionToggle plugin;
	
	public ConfusionCommand(PotionToggle instance) 
	{
		plugin = instance;
    }
	/**
	 * The console path and the player path both return true, since each sends its own message.
	 * Bukkit treats false as a usage failure.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) 
	{
		if (!(sender instanceof Player)) 
		{
			// Zero or one argument gives the console nothing to target, so it is refused with a
			// hard-coded message.
			if (args.length <= 1) 
			{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
			}
			else if(args.length == 2)
			{
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target != null) 
				{
					// isInteger gates the later Integer.valueOf and Integer.parseInt calls on
					// args[0], which run only once it passes.
					if(!plugin.isInteger(args[0]))
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
					}
					else if(Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
					{
						// Reached for levels below 1 or above MaxAmplifier; with MaxAmplifier 3,
						// "4" fails and the reply shows 3 in place of <maxamplifier>.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
					}
					else
					{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
						// A level of 2 gives amplifier 1; the effect lasts 1000000 ticks, roughly
						// 13.9 hours, and is not ambient.
						target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000000,
								Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
				// Permission is tested on the raw text before it is validated, so
				// "potiontoggle.confusion.x" decides whether a player typing "x" sees NoPermission
				// or NotInteger.
				if (user.hasPermission("potiontoggle.confusion." + args[0])) 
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
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "confusion").replace("<multipler>", args[0])));
						user.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000000,
								Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
					}
				} 
				else
				{
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} 
			else if(args.length == 2)
			{
				// For a two-argument call the level-specific .other. node is checked first, then
				// the target lookup, then the level.
				if (user.hasPermission("potiontoggle.confusion.other." + args[0])) 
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
							// The caller gets a confirmation, then the target a notice, then the
							// effect is added; if a player names themselves, getPlayerExact
							// returns that same player and they receive both messages.
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
							target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000000,
									Integer.parseInt(args[0])-1, false, plugin.getConfig().getBoolean("showParticles")));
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
				// Any argument count other than one or two from a player sends InvalidArguments
				// with the command name.
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
			}
		}
		return true;
	}
}
