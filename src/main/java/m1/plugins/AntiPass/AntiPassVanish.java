package m1.plugins.AntiPass;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class AntiPassVanish {

    /**
     * Holds each vanished player at most once. addPlayer and remPlayer check membership first and
     * send a message only when the state actually changes.
     */
    public static ArrayList vanish = new ArrayList();

    //Toggles the player between vanished and visible
    public static void determinePlayer(Player player){
        if(vanish.contains(player)){
            remPlayer(player);
        } else {
            addPlayer(player);
        }
    }
    //Adds Player to the vanish list
    public static void addPlayer(Player player){
        if(!vanish.contains(player)){
            vanish.add(player);
            player.sendMessage("§b[AntiPass] /247cLe vanished.");
        }
    }
    //Removes player from the vanish list
    public static void remPlayer(Player player){
        if(vanish.contains(player)){
            vanish.remove(vanish.indexOf(player));
            player.sendMessage("§b[AntiPass] /247cLe visible.");
        }
    }
}
