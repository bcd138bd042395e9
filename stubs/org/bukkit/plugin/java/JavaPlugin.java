// Stand-in of the Bukkit API's JavaPlugin (not the real one): the server hands it itself and plugin.yml's commands.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;
    private Map<String, PluginCommand> commands;

    public final void init(Server server, Map<String, PluginCommand> commands) {
        this.server = server;
        this.commands = commands;
    }

    public final Server getServer() { return server; }
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public void onEnable() { }
}
