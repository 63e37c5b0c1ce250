/*
 * Grants the health boost effect, which raises maximum health, to the sending player or to another
 * online player at a level the sender picks. A console sender must name a target and give a level,
 * and is not permission-checked. A player sender is checked against a node built from the level,
 * with an extra "other" segment when targeting someone else. Input that passes the integer and
 * MaxAmplifier checks is answered with configured messages and turned into a PotionEffect one
 * amplifier step below the typed number.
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

public class HealthBoostCommand implements CommandExecutor
{
    /**
     * Shared plugin reference, used only to read configuration values; its getConfig is called
     * again for each message and limit.
     */
    PotionToggle plugin;

    public HealthBoostCommand(PotionToggle plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (!(sender instanceof Player))
        {
            // The length test comes before any lookup, so a console with no arguments never
            // reaches args[0] or args[1].
            if (args.length <= 1)
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
                return true;
            }
            else if (args.length == 2)
            {
                // The name is the second argument and the level the first, e.g. "healthboost 2
                // Steve" gives level 2 to the player named Steve.
                Player target = Bukkit.getPlayerExact(args[1]);

                if (target != null)
                {
                    if (!PotionToggle.isInteger(args[0]))
                    {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                        return true;
                    }
                    else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
                    {
                        // MaxAmplifierError gets two substitutions: <effect> becomes the command
                        // name and <maxamplifier> the configured limit as text.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        // Level "1" maps to amplifier 0, the effect's base strength; level "4"
                        // maps to amplifier 3. The 1000000-tick duration lasts about 13.9 hours at
                        // 20 ticks per second.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                    }
                }
                else
                {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                }

                // Every console outcome here, including the error messages, returns true, so
                // Bukkit shows no usage line.
                return true;
            }

            // Three or more console arguments reach this return without any reply.
            return true;
        }

        Player user = (Player)sender;

        if (args.length == 1)
        {
            // Permission is per level: "potiontoggle.healthboost.2" allows level 2 only. Because
            // this check precedes the integer test, a typo such as "x" reports NoPermission unless
            // that odd node happens to be granted.
            if (user.hasPermission("potiontoggle.healthboost." + args[0]))
            {
                if (!PotionToggle.isInteger(args[0]))
                {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                }
                else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
                {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                }
                else
                {
                    // On the self path, <effect> is the fixed word "healthboost" rather than
                    // cmd.getName().
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", "healthboost").replace("<multipler>", args[0])));
                    user.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
                }
            }
            else
            {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
            }
        }
        else if (args.length == 2)
        {
            // The node for others embeds the level after ".other.", so self and other grants are
            // independent for each level.
            if (user.hasPermission("potiontoggle.healthboost.other." + args[0]))
            {
                Player target = Bukkit.getPlayerExact(args[1]);

                if (target != null)
                {
                    if (!PotionToggle.isInteger(args[0]))
                    {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NotInteger")));
                    }
                    else if (Integer.valueOf(args[0]) < 1 || Integer.valueOf(args[0]) > plugin.getConfig().getInt("MaxAmplifier"))
                    {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MaxAmplifierError").replace("<effect>", cmd.getName()).replace("<maxamplifier>", String.valueOf(plugin.getConfig().getInt("MaxAmplifier")))));
                    }
                    else
                    {
                        // Both the sender and the target are told, the sender with commandOther
                        // naming the target, before the effect is added.
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.commandOther").replace("<effect>", cmd.getName()).replace("<multipler>", args[0]).replace("<player>", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.command").replace("<effect>", cmd.getName()).replace("<multipler>", args[0])));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 1000000, Integer.parseInt(args[0]) - 1, false, plugin.getConfig().getBoolean("showParticles")));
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
            // A player giving no arguments or more than two gets InvalidArguments with <command>
            // set to the command name.
            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.InvalidArguments").replace("<command>", cmd.getName())));
        }

        return true;
    }
}
