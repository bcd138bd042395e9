// Stand-in of the Bukkit API's Player (not the real one): the state the typed lines of the stand-in server set.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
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
    public float getFallDistance() { return fallDistance; }
    public boolean isSprinting() { return sprinting; }
    public boolean isBlocking() { return blocking; }
    public Vector getVelocity() { return velocity; }
    public ItemStack getItemInHand() { return itemInHand; }
    public boolean isInsideVehicle() { return inVehicle; }
    public boolean getAllowFlight() { return allowFlight; }
    public Location getBedSpawnLocation() { return bedSpawn; }

    public boolean leaveVehicle() {
        boolean was = inVehicle;
        inVehicle = false;
        return was;
    }

    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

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

    //The blocks from the eye along the way the player looks, up to and with the first one that is not transparent
    public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
        List<Block> blocks = new ArrayList<Block>();
        double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
        for (double t = 0; t <= maxDistance; t += 0.05) {
            Location at = new Location(location.getWorld(), location.getX() - Math.sin(yaw) * Math.cos(pitch) * t,
                    location.getY() + 1.62 - Math.sin(pitch) * t, location.getZ() + Math.cos(yaw) * Math.cos(pitch) * t, 0, 0);
            Block block = at.getBlock();
            if (blocks.contains(block)) continue;
            blocks.add(block);
            int id = location.getWorld().getBlockTypeIdAt(at);
            if (transparent == null ? id != 0 : !transparent.contains((byte) id)) break;
        }
        return blocks;
    }
}
