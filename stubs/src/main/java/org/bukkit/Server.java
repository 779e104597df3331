// Stand-in for a Minecraft server: loads the plugin that plugin.yml names and runs console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final JavaPlugin plugin;
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final List<Player> players = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public Server(File dir) throws Exception {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.folder = new File(dir, "plugins/" + yml.get("name"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> plugin.commands.put(name, new Command(name, c.get("usage"))));
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public List<Player> getOnlinePlayers() { return players; }

    public void dispatch(CommandSender sender, String line) {
        String[] w = line.split(" ");
        // A first word that names no declared command gives null here and the next line throws,
        // unlike Bukkit, which reports an unknown command.
        Command c = plugin.commands.get(w[0]);
        if (!c.executor.onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length))) sender.sendMessage(c.usage.replace("<command>", w[0]));
    }

    public void join(Player player) throws Exception {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    // A console line: a command, "join NAME [PERMISSION...]" or "stop"; false once stopped.
    public synchronized boolean run(String line, CommandSender console) throws Exception {
        String[] w = line.split(" ");
        if (w[0].equals("stop")) { plugin.onDisable(); scheduler.timer.cancel(); return false; }
        if (w[0].equals("join")) join(new Player(m -> console.sendMessage("[" + w[1] + "] " + m), List.of(w).subList(2, w.length)));
        else dispatch(console, line);
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine() && server.run(in.nextLine(), System.out::println);) {}
    }

    public static class PluginManager {
        final List<Listener> listeners = new ArrayList<>();

        /**
         * The plugin argument is ignored, unlike Bukkit, which records the owning plugin for each
         * listener.
         */
        public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
        public void callEvent(Object event) throws Exception {
            // Handlers run in the order getMethods gives and their EventPriority is ignored,
            // unlike Bukkit, which calls them by priority.
            for (Listener l : listeners) for (Method m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
        }
    }

    // Runs tasks on a daemon thread, one at a time with console lines as on a main thread; a tick is 50 ms.
    public static class BukkitScheduler {
        final Timer timer = new Timer(true);

        public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
            timer.schedule(new TimerTask() { public void run() { synchronized (Bukkit.server) { task.run(); } } }, delay * 50, period * 50);
        }
    }
}
