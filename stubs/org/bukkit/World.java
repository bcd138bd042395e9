// Stand-in of the Bukkit API's World (not the real one): the type ids of the blocks that were set; every other block is air, 0.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    public final Map<Block, Integer> blockIds = new HashMap<Block, Integer>();

    public int getBlockTypeIdAt(Location location) {
        return location.getBlock().getTypeId();
    }
}
