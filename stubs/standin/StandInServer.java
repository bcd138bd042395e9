// The stand-in Minecraft server (not a real one): it loads the plug-in from its plugin.yml as Bukkit does,
// then reads typed lines (README.md lists them) until its input ends.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {

    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { out.println("[console] " + message); }
        public boolean isOp() { return true; }
        public Server getServer() { return StandInServer.this; }
    };

    @SuppressWarnings("unchecked")
    public StandInServer(PrintStream out) throws ReflectiveOperationException {
        super(out);
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> listed = (Map<String, Map<String, String>>) description.get("commands");
        for (Map.Entry<String, Map<String, String>> command : listed.entrySet()) {
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), command.getValue().get("usage")));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, commands);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            server.type(line);
        }
    }

    public void type(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "join":
                    // No join event fires, unlike Bukkit, which fires PlayerJoinEvent.
                    players.put(w[1], new Player(this, w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0.5, 64, 0.5, 0, 0)));
                    break;
                case "quit":
                    quit(player(w[1]));
                    break;
                case "block":
                    world.blockIds.put(location(w, 1, 0, 0).getBlock(), Integer.parseInt(w[4]));
                    break;
                case "set":
                    set(player(w[1]), w);
                    break;
                case "move":
                    Player player = player(w[1]);
                    //As on a real server, the player is still where it was while the move event fires
                    Location to = location(w, 2, w.length > 6 ? Float.parseFloat(w[6]) : player.location.getYaw(), Float.parseFloat(w[5]));
                    getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
                    // The move always takes effect: PlayerMoveEvent here has no cancel, while
                    // Bukkit's can be cancelled to keep the player at the from location.
                    player.location = to;
                    break;
                case "interact":
                    getPluginManager().callEvent(new PlayerInteractEvent(player(w[1])));
                    break;
                default:
                    if (w.length < 2 || !w[1].startsWith("/")) throw new IllegalArgumentException("no such line");
                    command(w[0].equals("console") ? console : player(w[0]), w);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("Cannot read \"" + line + "\": " + e.getMessage());
        }
    }

    private void set(Player player, String[] w) {
        switch (w[2]) {
            case "fall": player.fallDistance = Float.parseFloat(w[3]); break;
            case "sprinting": player.sprinting = bool(w[3]); break;
            case "blocking": player.blocking = bool(w[3]); break;
            case "vehicle": player.inVehicle = bool(w[3]); break;
            case "fly": player.allowFlight = bool(w[3]); break;
            case "bed": player.bedSpawn = w[3].equals("none") ? null : location(w, 3, 0, 0); break;
            case "item": player.itemInHand = new ItemStack(Material.valueOf(w[3])); break;
            case "velocity": player.velocity = new Vector(Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])); break;
            default: throw new IllegalArgumentException("no field " + w[2]);
        }
    }

    //A command is handed to its executor; when that refuses it, the sender gets the usage
    private void command(CommandSender sender, String[] w) {
        String label = w[1].substring(1);
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(w, 2, w.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private Location location(String[] w, int at, float yaw, float pitch) {
        return new Location(world, Double.parseDouble(w[at]), Double.parseDouble(w[at + 1]), Double.parseDouble(w[at + 2]), yaw, pitch);
    }

    private static boolean bool(String word) {
        if (!word.equals("true") && !word.equals("false")) throw new IllegalArgumentException("not true or false: " + word);
        return word.equals("true");
    }
}
