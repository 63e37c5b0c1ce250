/*
 * Handles the potiontoggle management command and its tab completion. onCommand turns away
 * non-player senders, then dispatches on the first argument to help, clear, reload, list or
 * remove, and shows a version banner when there is no argument or an unknown one. Each action
 * checks a potiontoggle permission, with separate .other permissions for acting on another online
 * player. The texts for a missing permission and an unknown player come from the plugin config, so
 * editing them takes effect after a reload. onTabComplete suggests subcommand names from
 * ArgumentList and, after remove, effect names from PotionTypeList.
 */
package net.cyvevia.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.cyvevia.PotionToggle;
import net.cyvevia.resources.ArgumentList;
import net.cyvevia.resources.PotionTypeList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionToggleCommand implements CommandExecutor, TabCompleter {
    /**
     * Plugin instance set once by the constructor; used to read the live config and the version in
     * the plugin description.
     */
    PotionToggle plugin;

    public PotionToggleCommand(PotionToggle plugin) {
        this.plugin = plugin;
    }

    /**
     * Always returns true, so Bukkit never prints the command's usage text from the plugin
     * description. Every error, including a wrong argument count, is reported by a chat message
     * instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command cannot be executed by console."));
            return true;
        }
        Player user = (Player) sender;
        // With no arguments a version banner is shown. When the config flag credsToDev is true,
        // the banner also names the offline player looked up by a fixed UUID. The help hint line
        // only appears for senders holding potiontoggle.help.
        if (!(args.length > 0)) {
            if (plugin.getConfig().getBoolean("credsToDev")) {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8»&a v" + plugin.getDescription().getVersion() + " by &6" + Bukkit.getOfflinePlayer(UUID.fromString("00000000-0000-4000-8000-000000000000")).getName()));
                if (user.hasPermission("potiontoggle.help")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help"));
                }
            } else {
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8»&a v" + plugin.getDescription().getVersion()));
                if (user.hasPermission("potiontoggle.help")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help"));
                }
            }
        } else {
            // Subcommand names are matched case-insensitively.
            if (args[0].equalsIgnoreCase("help")) {
                // The help lines are fixed text. Only the reply for a missing permission is read
                // from the config key messages.NoPermission.
                if (user.hasPermission("potiontoggle.help")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle Help : &a<required> &7[optional]"));
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help &8:&6 Displays this page."));
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt reload &8:&6 Reloads the config."));
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt clear &7[player] &8:&6 Removes all potion effects from player."));
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt list &a<page> &8:&6 Displays a list of toggleable effects."));
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt remove &a<effect> &7[player] &8:&6 Remove specific effect."));
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                }
            } else if (args[0].equalsIgnoreCase("clear")) {
                // Exactly two arguments target another player and need potiontoggle.clear.other.
                // Any other count clears the sender's own effects under potiontoggle.clear, so
                // both /pt clear and /pt clear a b act on the sender.
                if (args.length == 2) {
                    if (user.hasPermission("potiontoggle.clear.other")) {
                        // getPlayerExact finds only an online player whose full name matches. A
                        // partial name gives null, and then the PlayerNotFound text is sent with
                        // <player> replaced by the typed name.
                        Player target = Bukkit.getPlayerExact(args[1]);
                        if (target != null) {
                            // Effects are removed one call per active effect, by type. Both the
                            // target and the sender get a confirmation.
                            for (PotionEffect effect : target.getActivePotionEffects()) {
                                target.removePotionEffect(effect.getType());
                            }
                            target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved all potion effects."));
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved all potion effects from user " + target.getName() + "."));
                        } else {
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[1])));
                        }
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else {
                    if (user.hasPermission("potiontoggle.clear")) {
                        for (PotionEffect effect : user.getActivePotionEffects()) {
                            user.removePotionEffect(effect.getType());
                        }
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved all potion effects."));
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                }
            } else if (args[0].equalsIgnoreCase("reload")) {
                if (user.hasPermission("potiontoggle.reload")) {
                    // Rereads config.yml, so edited messages and flags such as credsToDev apply
                    // from the next command on, without restarting the server.
                    plugin.reloadConfig();
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8» &aConfig reloaded!"));
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                }
            } else if (args[0].equalsIgnoreCase("list")) {
                if (user.hasPermission("potiontoggle.list")) {
                    // Pages are matched by exact string. No page argument, or "1", shows page 1,
                    // while "2" and "3" need exactly two arguments. Any other two-argument value,
                    // such as "01" or "4", gets the invalid-page message. With three or more
                    // arguments and a first page value other than "1", no branch matches and
                    // nothing is sent.
                    if (args.length == 1 || args[1].equals("1")) {
                        // The 27 effect commands are split nine per page in the same order as
                        // registerCommands. Adding one means adding a line here and possibly
                        // changing the "/ 3" page totals in these headers.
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
                    } else if (args.length == 2) {
                        if (args[1].equals("2")) {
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
                        } else if (args[1].equals("3")) {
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
            } else if (args[0].equalsIgnoreCase("remove")) {
                // The argument count picks the form. Three means effect then player, under
                // potiontoggle.remove.other. Two means an effect on the sender, under
                // potiontoggle.remove. Any other count gets the usage line.
                if (args.length == 3) {
                    if (user.hasPermission("potiontoggle.remove.other")) {
                        Player target = Bukkit.getPlayerExact(args[2]);
                        if (target != null) {
                            // The typed name is resolved with PotionEffectType.getByName, and a
                            // null result means no such effect type. The same lookup is repeated
                            // for the possession check and for the removal.
                            if (PotionEffectType.getByName(args[1]) != null) {
                                // A target without the effect produces a reply to the sender only;
                                // the target is not told anything in that case.
                                if (target.hasPotionEffect(PotionEffectType.getByName(args[1]))) {
                                    target.removePotionEffect(PotionEffectType.getByName(args[1]));
                                    // The messages echo the name exactly as typed, not the
                                    // resolved type's name.
                                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved potion effect: " + args[1]));
                                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved potion effect: " + args[1] + " from user " + target.getName() + "."));
                                } else {
                                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUser does not have the effect: " + args[1] + "."));
                                }
                            } else {
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cInvalid potion effect type!"));
                            }
                        } else {
                            // PlayerNotFound here has <player> replaced with the typed name,
                            // as in the clear branch.
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.PlayerNotFound").replace("<player>", args[2])));
                        }
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else if (args.length == 2) {
                    if (user.hasPermission("potiontoggle.remove")) {
                        if (PotionEffectType.getByName(args[1]) != null) {
                            // Same flow as the other-player branch, but the sender is both checked
                            // and changed, so a single confirmation is sent.
                            if (user.hasPotionEffect(PotionEffectType.getByName(args[1]))) {
                                user.removePotionEffect(PotionEffectType.getByName(args[1]));
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved potion effect: " + args[1]));
                            } else {
                                user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou do not have the effect: " + args[1] + "."));
                            }
                        } else {
                            user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cInvalid potion effect type!"));
                        }
                    } else {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NoPermission")));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/pt remove <effect> <player>"));
                }
            } else {
                // An unrecognised first argument gets the same banner as no arguments, including
                // the credsToDev variant and the permission-gated help hint.
                if (plugin.getConfig().getBoolean("credsToDev")) {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8»&a v" + plugin.getDescription().getVersion() + " by &6" + Bukkit.getOfflinePlayer(UUID.fromString("00000000-0000-4000-8000-000000000000")).getName()));
                    if (user.hasPermission("potiontoggle.help")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help"));
                    }
                } else {
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8»&a v" + plugin.getDescription().getVersion()));
                    if (user.hasPermission("potiontoggle.help")) {
                        user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8- &9/pt help"));
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds suggestions only for argument counts 0, 1, and 2 after remove. For a second argument
     * after any other subcommand, or for a third argument, it returns null, which leaves the
     * suggestions to Bukkit's default completion.
     */
    public List<String> onTabComplete(CommandSender sender, Command cmd, String s, String[] args) {
        if (args.length == 2) {
            ArrayList<String> effectTypes = new ArrayList<String>();
            if (args[0].equalsIgnoreCase("remove")) {
                if (args[1] != null) {
                    for (PotionTypeList effect : PotionTypeList.values()) {
                        // Matching is a case-insensitive prefix test against the lowercased enum
                        // constant names. An empty partial, as right after typing "remove ",
                        // matches every constant, so the full list is offered.
                        if (effect.name().toLowerCase().startsWith(args[1].toLowerCase())) {
                            effectTypes.add(effect.name().toLowerCase());
                        }
                    }
                } else {
                    // A null partial adds every effect name without filtering.
                    for (PotionTypeList effect : PotionTypeList.values()) {
                        effectTypes.add(effect.name().toLowerCase());
                    }
                }
                // Suggestions are sorted alphabetically before they are returned, whatever the
                // enum declaration order.
                Collections.sort(effectTypes);
                return effectTypes;
            }
        } else if (args.length == 1) {
            ArrayList<String> arguments = new ArrayList<String>();
            // A null first argument yields an empty list here, unlike the remove branch, which
            // offers everything for a null partial.
            if (args[0] != null) {
                for (ArgumentList arg : ArgumentList.values()) {
                    // Same prefix test as for effects: the typed text and the constant names are
                    // both lowercased, so "CL" and "cl" give the same matches.
                    if (arg.name().toLowerCase().startsWith(args[0].toLowerCase())) {
                        arguments.add(arg.name().toLowerCase());
                    }
                }
            }
            Collections.sort(arguments);
            return arguments;
        } else if (args.length == 0) {
            // With no arguments at all, every ArgumentList name is offered, lowercased and sorted.
            ArrayList<String> arguments = new ArrayList<String>();
            for (ArgumentList arg : ArgumentList.values()) {
                arguments.add(arg.name().toLowerCase());
            }
            Collections.sort(arguments);
            return arguments;
        }
        return null;
    }
}
