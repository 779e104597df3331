// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;

public class Bukkit {
    static Server server;

    public static Server.BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static List<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
