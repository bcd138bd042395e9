package m1.plugins.AntiPass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

/**
 * Runs every detection check. Each check is gated by its flag in AntiPassBooleans and reports to
 * every online operator.
 */
public class MyPlayerListener implements Listener {
    //Listen For Player Movement
    @EventHandler
    public void onPlayerMovement(PlayerMoveEvent evt) {
        // Cloned because the checks below lower this location's Y, and changing getTo() itself
        // would move the player.
        Location loc = evt.getTo().clone();
        Location locFrom = evt.getFrom();
        World world =  loc.getWorld();
        Player player = evt.getPlayer();
        //We need to know where the player is looking at (Aimbot checks)
        if(AntiPassBooleans.checkaimbot){
            float pitch = loc.getPitch();
            float prevPitch = locFrom.getPitch();
            float almostFinal = pitch - prevPitch;
            float finalDiff;
            if(almostFinal < 0){
                finalDiff = (almostFinal * -1);
            } else {
                finalDiff = almostFinal;
            }
            // Absolute pitch change within one move. For example, going from -60 to 70 gives 130,
            // which is inside the flagged band.
            if(finalDiff >= 120 && finalDiff <= 240){
                //The blocks in sight from where the player now looks, up to the first one that is not air
                List los = new ArrayList();
                // Starts at eye height and walks at most 15 blocks. It stops after the first
                // non-air block, so a wall ends the line of sight.
                BlockIterator sight = new BlockIterator(loc, player.getEyeHeight(), 15);
                while(sight.hasNext()){
                    Block block = sight.next();
                    los.add(block);
                    if(block.getTypeId() != 0){break;}
                }
                //Is another player's block among the blocks in sight?
                boolean playerInSight = false;
                for(Player other : evt.getPlayer().getServer().getOnlinePlayers()){
                    // Only the other player's feet block is compared, so the sight line must pass
                    // through that exact block.
                    if(other != player && los.contains(other.getLocation().getBlock())){playerInSight = true;}
                }
                if(playerInSight){
                    for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                        if(p.isOp()){
                            p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be using AimBot. Rotation to face player:" + finalDiff);
                        }
                    }
                }
            }
        }
        //Check for Nofall bypasses
        if(AntiPassBooleans.checkNofall){
            //We need to know what block the player is on top of
            loc.setY(loc.getY() - 1);
            // The block one below the destination, which is the block the player lands on.
            int blockIdAtFeet = world.getBlockTypeIdAt(loc);

            //If the player's feet are on cobweb, and the player's fall distance is
            //greater than or equal to 10, and the player is not an admin,
            boolean cobweb;
            if(blockIdAtFeet == 30){cobweb = true;} else {cobweb = false;}
            // Cobweb landing after a fall of 10 or more blocks. Operators are exempt, and the kick
            // happens only when autoKick is on.
            if (cobweb && player.getFallDistance() >= 10f) {
                //and the player is not an admin,
                if(!player.isOp()){
                    //broadcast a message letting the ops know
                    //that a player's trying to exploit.
                    for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                        if(p.isOp()){
                            p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting Nofall exploit. Height: " + player.getFallDistance());
                        }
                    }
                    if(AntiPassBooleans.autoKick){
                        player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
                    }
                }
            }
        }
        //We need to know if the player is on top of water so we can see if they fly on it (Jesus hack)
        if(AntiPassBooleans.checkJesus){
            double xFrom = locFrom.getBlockX();
            double zFrom = locFrom.getBlockZ();
            double xLoc = loc.getBlockX();
            double zLoc = loc.getBlockZ();
            double xDistance = (xLoc - xFrom);
            double zDistance = (zLoc - zFrom);
            // Uses block coordinates, so a one-block diagonal step gives about 1.41 and never
            // reaches 1.5. Two blocks along one axis gives 2.0.
            double distanceTraveledHorizontally = Math.sqrt((xDistance*xDistance)+(zDistance*zDistance));
            // Recomputed from getTo() instead of loc, because the Nofall check may already have
            // lowered loc by one block.
            loc.setY(evt.getTo().getY() - 1);
            int blockIdBelow = world.getBlockTypeIdAt(loc);
            // 8 and 9 are the two ids this check treats as water. Riders and operators are
            // skipped.
            if((blockIdBelow == 8 || blockIdBelow == 9) && distanceTraveledHorizontally >= 1.5 && !player.isInsideVehicle() && !player.isOp()){

                // Distance as a percentage of the 1.5 threshold. For example, 3.0 blocks gives
                // 200%.
                int jesusViolationLevel = (int) (((distanceTraveledHorizontally / 1.5) * 100));
                for (Player p : evt.getPlayer().getServer().getOnlinePlayers()) {
                    if (p.isOp()) {
                        p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting Jesus. Level: " + jesusViolationLevel + "%");
                    }
                }
                if(AntiPassBooleans.autoKick){
                    player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
                }
                return;
            }
        }
    }
    //Listen for player interaction
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent evt){
        //We need to know that the player is in the same area as their bed (anti-flight hack detection)
        if(AntiPassBooleans.bedCheck) {
            Location loc = evt.getPlayer().getLocation();
            World world =  loc.getWorld();
            Player player = evt.getPlayer();
            //Where are the beds and/or boats located at (So we can perform a check later down the road to see if they are near one)
            Location nearbyLocXNeg = loc.clone(); //X
            Location nearbyLocXPos = loc.clone();
            Location nearbyLocZNeg = loc.clone(); //Z
            Location nearbyLocZPos = loc.clone();
            boolean nearBoat = false;
            boolean nearCart = false;
            boolean nearBed = false;
            //If the player is not allowed to fly, and if the player is riding an animal or vehicle, then
            if(!player.getAllowFlight() && player.isInsideVehicle()){
                //Set a for-loop to find a bed/boat/cart near player
                for(int x = 1; x < 4; x++){ //At the very least 1 block away from the player's feet block
                    //To a max of 3 blocks away...
                    nearbyLocXNeg.setX(loc.getX() - x);
                    nearbyLocXPos.setX(loc.getX() + x);
                    nearbyLocZNeg.setZ(loc.getZ() - x);
                    nearbyLocZPos.setZ(loc.getZ() + x);
                    // Each clone keeps the player's other coordinate, so only the four axis lines
                    // are sampled: 12 cells for x = 1..3, at feet height, with no diagonals.
                    for(Location nearbyLoc : new Location[]{nearbyLocXNeg, nearbyLocXPos, nearbyLocZNeg, nearbyLocZPos}){
                        //Store variable, get current block ID...
                        int blockId = world.getBlockTypeIdAt(nearbyLoc);
                        //Check for 26,333,328 (Bed block,Boat,MineCart) IDs...
                        if(blockId == 26){
                            nearBed = true;
                        } else if(blockId == 328){
                            nearCart = true;
                        } else if(blockId == 333){
                            nearBoat = true;
                        } else {
                            //Do nothing
                            doNothing();
                        }
                    }
                }
                // With a bed nearby, an alert fires only if the bed spawn is more than 8 blocks
                // away. With no bed nearby, an alert fires only if no bed spawn is set.
                Location bedLoc = player.getBedSpawnLocation();
                if(nearBed){
                    //Is the location of where the player's bed (in the near proximity of x2,z)
                    if(bedLoc != null){
                        double xLoc = loc.getBlockX();
                        double zLoc = loc.getBlockZ();
                        double xBed = bedLoc.getBlockX();
                        double zBed = bedLoc.getBlockZ();
                        double xDistance = (xLoc - xBed);
                        double zDistance = (zLoc - zBed);
                        // Block-coordinate distance. A bed 6 and 5 blocks away gives 7.8 and
                        // passes; a bed 10 and 0 away gives 10 and alerts.
                        double distanceToPlayerBed = Math.sqrt((xDistance*xDistance)+(zDistance*zDistance));
                        //more than 8 blocks away from their bed
                        if(distanceToPlayerBed > 8){
                            for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                                if(p.isOp()){
                                    p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting a Flight bypass.");
                                }
                            }
                            if(AntiPassBooleans.autoKick){
                                player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
                            }
                        }
                    }
                } else if (bedLoc == null){
                    //The player has no bed spawn set
                    for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                        if(p.isOp()){
                            p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting a Flight bypass.");
                        }
                    }
                    if(AntiPassBooleans.autoKick){
                        player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
                    }
                }
            }
        }
        //QuickConsume Bypass listener.
        if(AntiPassBooleans.quickConsume){
            Player player = evt.getPlayer();
            //Test: is the player sprinting?
            boolean sprinting = player.isSprinting();
            //Test: is the player traveling at a specific velocity?
            Vector v = player.getVelocity();
            // Runs on any interaction, not only eating. Holding one of these items while sprinting
            // or moving faster than 3 is enough. This check never kicks.
            if((v.length() > 3 || sprinting) &&
                    //And we will know if the player eats these foods
                    (player.getItemInHand().getType() == Material.APPLE ||
                    player.getItemInHand().getType() == Material.BREAD ||
                    player.getItemInHand().getType() == Material.COOKED_BEEF ||
                    player.getItemInHand().getType() == Material.COOKED_CHICKEN ||
                    player.getItemInHand().getType() == Material.COOKED_FISH ||
                    player.getItemInHand().getType() == Material.COOKIE ||
                    player.getItemInHand().getType() == Material.GRILLED_PORK ||
                    player.getItemInHand().getType() == Material.PORK ||
                    player.getItemInHand().getType() == Material.POTION ||
                    player.getItemInHand().getType() == Material.SPIDER_EYE)&&!player.isOp()){
                        for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                            if(p.isOp()){
                                //Message that the player might be using the QuickConsume Bypass
                                p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting QuickConsume bypass.");
                            }
                        }
                    }
        }
        //SpeedBlock test listener...
        if(AntiPassBooleans.checkBlock){
            Player player = evt.getPlayer();
            //Test: is the player blocking?
            if(player.isBlocking()){
                //Test: is the player moving fast or sprinting?
                Vector v = player.getVelocity();
                // Reports only, and unlike the other checks it does not skip operators.
                if(v.length() > 3 || player.isSprinting()){
                    //Broadcasting the possible hack... (Exploit type)
                    for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                        if(p.isOp()){
                            p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be blocking and still moving at normal speed.");
                        }
                    }
                }
            }

        }
    }
    //Listen for Player Disconnecting...
    @EventHandler
    public void onPlayerDisconnect(PlayerQuitEvent evt){
        Player player = evt.getPlayer();
        //We need to make sure they are not a player trying to avoid taking fall damage.
        if(AntiPassBooleans.checkNofall){
            // Fall distance at the moment of quitting. A fall of 10 or more blocks is reported but
            // never kicked, since the player is already gone.
            if (player.getFallDistance() >= 10f) {
                //and the player is not an admin,
                if(!player.isOp()){
                    //broadcast a message letting the ops know
                    //that a player's trying to exploit.
                    for(Player p : evt.getPlayer().getServer().getOnlinePlayers()){
                        if(p.isOp()){
                            p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might have disconnected to avoid fall damage.");
                        }
                    }
                }
            }
        }
    }
    //Method to do nothing
    public void doNothing(){
    }
}
