// Stand-in of the Bukkit API's BlockIterator (not the real one): the blocks along the way a location looks,
// from yOffset above it, each once, up to maxDistance.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {

    private final Iterator<Block> blocks;

    public BlockIterator(Location loc, double yOffset, int maxDistance) {
        List<Block> along = new ArrayList<Block>();
        double yaw = Math.toRadians(loc.getYaw()), pitch = Math.toRadians(loc.getPitch());
        // 0.05 steps may skip grazed blocks Bukkit's iterator would return.
        for (double t = 0; t <= maxDistance; t += 0.05) {
            Block block = new Location(loc.getWorld(), loc.getX() - Math.sin(yaw) * Math.cos(pitch) * t,
                    loc.getY() + yOffset - Math.sin(pitch) * t, loc.getZ() + Math.cos(yaw) * Math.cos(pitch) * t, 0, 0).getBlock();
            if (!along.contains(block)) along.add(block);
        }
        blocks = along.iterator();
    }

    public boolean hasNext() { return blocks.hasNext(); }
    public Block next() { return blocks.next(); }
}
