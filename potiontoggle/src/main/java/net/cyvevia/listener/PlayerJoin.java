package net.cyvevia.listener;

import java.util.UUID;

import net.cyvevia.PotionToggle;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells the plugin's author, on joining, which version the server runs; only while credsToDev is
 * on, and nobody else.
 */
public class PlayerJoin implements Listener {
    PotionToggle plugin;

    /**
     * Registered before registerConfig runs, so nothing is read from the config here.
     */
    public PlayerJoin(PotionToggle plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs on every join. The config is read at that moment, so a credsToDev value changed later
     * still applies to the next join.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The same fixed UUID that the /pt banner looks up for the author's name.
        if (plugin.getConfig().getBoolean("credsToDev") && player.getUniqueId().equals(UUID.fromString("00000000-0000-4000-8000-000000000000"))) {
            // The version comes from the plugin's description file, not from the config.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6PotionToggle &8»&a This server runs v" + plugin.getDescription().getVersion()));
        }
    }
}
