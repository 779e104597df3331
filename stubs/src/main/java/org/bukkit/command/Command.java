// Stand-in for a Bukkit command declared in plugin.yml.
package org.bukkit.command;

public class Command {
    public final String name, usage;
    public CommandExecutor executor;

    public Command(String name, String usage) { this.name = name; this.usage = usage; }
    public String getName() { return name; }
    public void setExecutor(CommandExecutor e) { executor = e; }
}
