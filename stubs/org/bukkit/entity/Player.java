// Stand-in of the Bukkit API's Player (not the real one): the state the typed lines of the stand-in server set.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final boolean op;
    private final Set<Player> hidden = new HashSet<Player>();
    public Location location, bedSpawn;
    public float fallDistance;
    public boolean sprinting, blocking, inVehicle, allowFlight;
    public ItemStack itemInHand = new ItemStack(Material.AIR);
    public Vector velocity = new Vector(0, 0, 0);

    public Player(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
    }

    public String getName() { return name; }
    public boolean isOp() { return op; }
    public Server getServer() { return server; }
    public Location getLocation() { return location.clone(); }
    /**
     * Fixed at 1.62, where Bukkit gives a lower eye height while the player sneaks.
     */
    public double getEyeHeight() { return 1.62; }
    public float getFallDistance() { return fallDistance; }
    public boolean isSprinting() { return sprinting; }
    public boolean isBlocking() { return blocking; }
    public Vector getVelocity() { return velocity; }
    public ItemStack getItemInHand() { return itemInHand; }
    public boolean isInsideVehicle() { return inVehicle; }
    public boolean getAllowFlight() { return allowFlight; }
    public Location getBedSpawnLocation() { return bedSpawn; }

    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

    /**
     * Only the quit event fires here; Bukkit fires a PlayerKickEvent first.
     */
    public void kickPlayer(String reason) {
        server.out.println(name + " was kicked: " + reason);
        server.quit(this);
    }

    public void hidePlayer(Player other) {
        if (other != this && hidden.add(other)) {
            server.out.println(name + " can no longer see " + other.getName());
        }
    }

    public void showPlayer(Player other) {
        if (hidden.remove(other)) {
            server.out.println(name + " can see " + other.getName() + " again");
        }
    }
}
