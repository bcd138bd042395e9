package m1.plugins.AntiPass;

//Class to store and easily retrieve the on/off state of each check
public class AntiPassBooleans {

    public static boolean checkJesus = true;
    public static boolean checkNofall = true;
    public static boolean quickConsume = true;
    public static boolean bedCheck = true;
    /**
     * Off by default, so detections only message operators until it is toggled on.
     */
    public static boolean autoKick = false;
    public static boolean checkaimbot = true;
    public static boolean checkBlock = true;


}
