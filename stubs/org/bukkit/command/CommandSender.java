// Stand-in of the Bukkit API's CommandSender (not the real one): a player or the console.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);
    boolean isOp();
    Server getServer();
}
