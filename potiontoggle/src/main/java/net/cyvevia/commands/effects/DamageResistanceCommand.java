/*
 * Gives the damage resistance effect at a requested level to the calling player or to another
 * online player found by exact name. The branch depends first on whether the sender is a Player
 * and then on argument count. One argument targets the caller, two target the named player, and a
 * player giving any other count gets InvalidArguments. Player paths require a permission node
 * built from the level text, the console path has none, and each effect-granting path checks the
 * level with isInteger and against MaxAmplifier first.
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

public class DamageResistanceCommand implements CommandExecutor
{
	PotionToggle plugin;
	
	public DamageResistanceCommand(PotionToggle instance) 
	{
		// Stores the plugin instance used on every call for config values, message templates and
		// isInteger.
		plugin = instance;
    }
	/**
	 * Console calls and player calls both return true. On false, Bukkit would treat the command
	 * as misused and echo the usage text.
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
				// Only an exact, online name resolves; otherwise the PlayerNotFound template is
				// sent with args[1] as <player>.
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
						// The console receives commandOther with <effect>, <multipler> and
						// <player> filled, and the target receives the plainer command template.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
						// The effect level starts at 1 for users but at 0 in PotionEffect, hence
						// the minus one: "1" gives amplifier 0; showParticles in config decides
						// whether particles are shown.
						target.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000,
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
				// The argument is part of the node, e.g. "potiontoggle.damageresistance.4", so
				// each allowed level needs its own grant and the node is tested before the text is
				// confirmed as a number.
				if (user.hasPermission("potiontoggle.damageresistance." + args[0])) 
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
						// The self-use reply names the effect with the fixed word
						// "damageresistance", not cmd.getName() as the other paths do.
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "damageresistance").replace("<multipler>", args[0])));
						user.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000,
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
				// Other players are targeted only with the matching ".other." node, which is
				// tested before the name is looked up.
				if (user.hasPermission("potiontoggle.damageresistance.other." + args[0])) 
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
							target.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000,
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
				// A player sending no arguments or more than two gets the InvalidArguments
				// template with <command> replaced.
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
			}
		}
		return true;
	}
}
