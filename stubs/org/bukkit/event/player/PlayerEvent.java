// Stand-in of the Bukkit API's PlayerEvent (not the real one): an event of one player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

    private final Player player;

    public PlayerEvent(Player player) {
        this.player = player;
    }

    public final Player getPlayer() { return player; }
}
