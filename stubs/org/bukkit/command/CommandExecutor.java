// Stand-in of the Bukkit API's CommandExecutor (not the real one).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
