package net.cyvevia.commands;

import java.util.UUID;

import net.cyvevia.PotionToggle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

@SuppressWarnings("deprecation")
public class PotionToggleCommand implements CommandExecutor {
	
	PotionToggle plugin;
	
	public PotionToggleCommand(PotionToggle plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every branch below sends messages to the sender and clears a player's effects, so the
		// console is turned away first.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
			return true;
		}
		
		Player user = (Player) sender;
		
		// With no arguments, or an unknown first argument other than "remove", the version banner
		// is shown.
		if(args.length > 0) {
			if(args[0].equalsIgnoreCase("help")) {
				if(user.hasPermission("potiontoggle.help")) {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle Help : &a<required> &7[optional]"));
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help &8:&6 Displays this page."));
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt reload &8:&6 Reloads the config."));
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt clear &7[player] &8:&6 Removes all potion effects from player."));
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt list &a<page> &8:&6 Displays a list of toggleable effects."));
				} else {
					// The permission-denied text comes from the config, so the
					// messages.NoPermission key must be present for this message to be sent.
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} else if(args[0].equalsIgnoreCase("clear")) {
				// Exactly two arguments target another player; any other count, including three or
				// more, clears the sender's own effects.
				if(args.length == 2) {
					if(user.hasPermission("potiontoggle.clear.other")) {
						// Only an exact name match among online players is accepted, so partial
						// names go to the PlayerNotFound message.
						Player target = Bukkit.getPlayerExact(args[1]);
						if(target != null) {
							// Effects are removed by type, so every effect active on the target at
							// this moment is cleared.
							for(PotionEffect effect : target.getActivePotionEffects()) {
								target.removePotionEffect(effect.getType());
							}
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved all potion effects."));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved all potion effects from user " + target.getName() + "."));
						} else {
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound")));
						}
					} else {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
					}
				} else {
					if(user.hasPermission("potiontoggle.clear")) {
						for(PotionEffect effect : user.getActivePotionEffects()) {
							user.removePotionEffect(effect.getType());
						} user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved all potion effects."));
					} else {
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
					}
				}
			} else if(args[0].equalsIgnoreCase("reload")) {
				if(user.hasPermission("potiontoggle.reload")) {
					// Reload rereads config.yml from disk, so later message and credsToDev lookups
					// see the edited values.
					plugin.reloadConfig();
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8» &aConfig reloaded!"));
				} else {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} else if(args[0].equalsIgnoreCase("list")) {
				if(user.hasPermission("potiontoggle.list")) {
					// The list has three pages of nine commands each; with no page number, or the
					// text "1", page 1 is shown.
					if(args.length == 1 || args[1].equals("1")){
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle List : Page 1 / 3"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/absorption &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/blindness &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/confusion &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/damageresistance &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/fastdigging &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/fireresistance &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/glowing &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/harm &a<amplifier> &7[player]"));
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/heal &a<amplifier> &7[player]"));
					} else if(args.length == 2) {
						if(args[1].equals("2")) {
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle List : Page 2 / 3"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/healthboost &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/hunger &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/increaseddamage &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/invisibility &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/jump &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/levitation &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/luck &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/nightvision &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/poison &a<amplifier> &7[player]"));
						} else if(args[1].equals("3")) {
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle List : Page 3 / 3"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/regeneration &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/saturation &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/slow &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/slowdigging &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/speed &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/unluck &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/waterbreathing &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/weakness &a<amplifier> &7[player]"));
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/wither &a<amplifier> &7[player]"));
						} else {
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cInvalid page! (1-3) /pt list <page>"));
						}
					}
				} else {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
				}
			} else if(!args[0].equals("remove")) {
				if(plugin.getConfig().getBoolean("credsToDev")) {
					// The author name is looked up from a fixed UUID through the offline player
					// record, so the banner shows whatever name the server holds for it.
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle v" + plugin.getDescription().getVersion() + " by " + Bukkit.getOfflinePlayer(UUID.fromString("00000000-0000-4000-8000-000000000001")).getName()));
					if(user.hasPermission("potiontoggle.help")) { user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help")); }
				} else {
					user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle v" + plugin.getDescription().getVersion()));
					if(user.hasPermission("potiontoggle.help")) { user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help")); }
				}
			}
		} else {
			if(plugin.getConfig().getBoolean("credsToDev")) {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle v" + plugin.getDescription().getVersion() + " by " + Bukkit.getOfflinePlayer(UUID.fromString("00000000-0000-4000-8000-000000000001")).getName()));
				if(user.hasPermission("potiontoggle.help")) { user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help")); }
			} else {
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle v" + plugin.getDescription().getVersion()));
				if(user.hasPermission("potiontoggle.help")) { user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help")); }
			}
		}
		
		// Every path returns false, so Bukkit also prints the usage text from the plugin
		// descriptor after the replies above.
		return false;
	}

}
