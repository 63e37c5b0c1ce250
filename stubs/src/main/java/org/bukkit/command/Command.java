// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit.command;

/**
 * A command that a plugin declares in its plugin.yml, run by the executor the plugin sets.
 */
public class Command {
    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Null until set; Bukkit's PluginCommand falls back to its plugin.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
