/*
 * Handles the plugin's operator commands. Each toggle command flips one static flag in
 * AntiPassBooleans, which the player listener reads on every event, so a change takes effect at
 * once without a restart. The sender is then told the new state. apvanish toggles the sender in
 * AntiPassVanish's list and re-applies visibility for everyone online, and aphelp lists the
 * commands. Every branch also requires sender.isOp(), so a non-op sender gets the same false
 * result as an unknown command.
 */
package m1.plugins.AntiPass;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AntiPassCommandExecutor implements CommandExecutor {

    private AntiPass antipass;

    public AntiPassCommandExecutor(AntiPass antipass) {

        this.antipass = antipass;

    }

    public static ArrayList vanish = new ArrayList();

    /**
     * Command names are compared case-insensitively and tested in order, and the first match
     * returns true. Returning false tells Bukkit the command was not handled.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        //Toggle Jesus Bypass check
        if (cmd.getName().equalsIgnoreCase("checkjesus") && sender.isOp()) {
            // The flag is read after it is flipped, so the message reports the new state. For
            // example, checkJesus starts true, so the first /checkjesus disables it.
            AntiPassBooleans.checkJesus = !AntiPassBooleans.checkJesus;
            if (AntiPassBooleans.checkJesus) {
                sender.sendMessage("§b[AntiPass] /247cJesus check has been enabled.");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cJesus check has been disabled.");
            return true;
        }
        //Toggle QuickConsume Bypass check
        if (cmd.getName().equalsIgnoreCase("quickconsume") && sender.isOp()) {
            AntiPassBooleans.quickConsume = !AntiPassBooleans.quickConsume;
            if (AntiPassBooleans.quickConsume) {
                sender.sendMessage("§b[AntiPass] /247cQuickConsume bypass check has been enabled.");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cQuickConsume bypass check has been disabled.");
            return true;
        }
        //Toggle NoFall bypass checks...
        if (cmd.getName().equalsIgnoreCase("checknofall") && sender.isOp()) {
            AntiPassBooleans.checkNofall = !AntiPassBooleans.checkNofall;
            if (AntiPassBooleans.checkNofall) {
                sender.sendMessage("§b[AntiPass] /247cNofall bypass check(s) has been enabled.");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cNofall bypass check(s) has been disabled.");
            return true;
        }
        //Toggle AimBot Check
        if (cmd.getName().equalsIgnoreCase("checkaimbot") && sender.isOp()) {
            AntiPassBooleans.checkaimbot = !AntiPassBooleans.checkaimbot;
            if (AntiPassBooleans.checkaimbot) {
                sender.sendMessage("§b[AntiPass] /247cAimbot check has been enabled.");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cAimbot check has been disabled.");
            return true;
        }
        //Toggle Blocking SpeedBlock check
        if (cmd.getName().equalsIgnoreCase("checkblock") && sender.isOp()) {
            AntiPassBooleans.checkBlock = !AntiPassBooleans.checkBlock;
            if (AntiPassBooleans.checkBlock) {
                sender.sendMessage("§b[AntiPass] /247cSpeedBlock check has been enabled.");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cSpeedBlock check has been disabled.");
            return true;
        }
        //Toggle Interactive Fly bypass check
        if (cmd.getName().equalsIgnoreCase("checkfly") && sender.isOp()) {
            // This command toggles bedCheck, which gates the listener's check for a player who is
            // not allowed to fly, is riding a vehicle, and is away from a bed or has no bed spawn.
            AntiPassBooleans.bedCheck = !AntiPassBooleans.bedCheck;
            if (AntiPassBooleans.bedCheck) {
                sender.sendMessage("§b[AntiPass] /247cFlight bypass check has been enabled.");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cFLight bypass check has been disabled.");
            return true;
        }
        //Toggle Auto Kicker
        if(cmd.getName().equalsIgnoreCase("autokick") && sender.isOp()){
            // autoKick starts false. While it is on, the Nofall, Jesus and Flight checks kick the
            // suspect as well as notifying ops. QuickConsume, SpeedBlock and the aimbot check only
            // notify.
            AntiPassBooleans.autoKick = !AntiPassBooleans.autoKick;
            if(AntiPassBooleans.autoKick){
                sender.sendMessage("§b[AntiPass] /247cAutoKicker enabled. WARNING: Be wary when using this...");
                return true;
            }
            sender.sendMessage("§b[AntiPass] /247cAutoKicker disabled.");
            return true;
        }
        //Toggles Invisibility for the specified admin
        if(cmd.getName().equalsIgnoreCase("apvanish") && sender.isOp()){
            if(sender instanceof Player){
                Player toVanish = (Player) sender;
                // The list must be updated before the loop, because the loop decides visibility
                // from the list's new contents.
                AntiPassVanish.determinePlayer(toVanish);
                for(Player p : sender.getServer().getOnlinePlayers()){
                    //Show the sender again once they are no longer vanished
                    if(!AntiPassVanish.vanish.contains(toVanish)){
                        p.showPlayer(toVanish);
                    }
                    // Every vanished player is hidden again from each viewer, so other admins'
                    // vanish state is kept, not only the sender's.
                    for(int x = 0; x < AntiPassVanish.vanish.size(); x++){
                        Player who = (Player) AntiPassVanish.vanish.get(x);
                        p.hidePlayer(who);
                    }
                }
                return true;
            }
            // A non-player sender, such as the console, reaches this line. It still returns true,
            // so Bukkit treats the command as handled.
            sender.sendMessage("§b[AntiPass] /247cMust be a player to vanish!.");
            return true;
        }
        //AntiPass Usage/Help
        if(cmd.getName().equalsIgnoreCase("aphelp") && sender.isOp()){
            sender.sendMessage("§b[AntiPass] /247c/autokick - Toggles automatic kicker.");
            sender.sendMessage("§b[AntiPass] /247c/quickconsume - Toggles QuickConsume bypass check.");
            sender.sendMessage("§b[AntiPass] /247c/checkfly - Toggles Fly bypass check.");
            sender.sendMessage("§b[AntiPass] /247c/checkjesus - Toggles Jesus bypass check.");
            sender.sendMessage("§b[AntiPass] /247c/checkblock - Toggles QuickMove block check.");
            sender.sendMessage("§b[AntiPass] /247c/checkaimbot - Toggles AimBot check.");
            sender.sendMessage("§b[AntiPass] /247c/checknofall - Toggles Nofall bypass(es) check(s).");
            sender.sendMessage("§b[AntiPass] /247c/apvanish - Makes the sender invisible. (Or visible again)");
            return true;
        }
        // Unknown command names, and any of the names above sent by a non-op, end here.
        return false;
    }
}
