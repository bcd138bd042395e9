// Stand-in of the Bukkit API's Command (not the real one): a name and its usage.
package org.bukkit.command;

public class Command {

    private final String name, usage;

    protected Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() { return name; }
    public String getUsage() { return usage; }
}
