package m1.plugins.AntiPass;

import org.bukkit.plugin.java.JavaPlugin;

//The class the server loads: hands the player events to the listener and the commands to the executor
public class AntiPass extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new MyPlayerListener(), this);
        AntiPassCommandExecutor executor = new AntiPassCommandExecutor(this);
        String[] commands = {"checkjesus", "quickconsume", "checknofall", "checkaimbot", "checkblock", "checkfly", "autokick", "apvanish", "aphelp"};
        for (String name : commands) {
            // getCommand gives null for a name plugin.yml does not list, so every name here must
            // appear there.
            getCommand(name).setExecutor(executor);
        }
    }
}
