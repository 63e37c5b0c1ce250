// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    private ChatColor() {
    }

    /**
     * The given char before a colour or format code (0-9, a-f, k-o, r, either case) becomes the
     * section sign that the client reads as a code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Code letters keep their case here; Bukkit lowercases them.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }
}
