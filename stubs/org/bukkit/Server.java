// Stand-in of the Bukkit API's Server (not the real one, nor a Minecraft server): the online players,
// one world and the plug-in manager; what the players and the console are sent is printed to out.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class Server {

    public final Map<String, Player> players = new LinkedHashMap<String, Player>();
    public final World world = new World();
    public final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();

    public Server(PrintStream out) {
        this.out = out;
    }

    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    public PluginManager getPluginManager() { return pluginManager; }

    //The player disconnects: the quit event fires, then the player is gone
    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
    }
}
