// Stand-in for Bukkit's JavaPlugin: the server, data folder, commands and config.yml of a plugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;

public abstract class JavaPlugin implements CommandExecutor {
    public Server server;
    public File folder;
    public final Map<String, Command> commands = new HashMap<>();
    volatile FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    public Command getCommand(String name) { return commands.get(name); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    public void saveDefaultConfig() { if (!file().exists()) io(() -> { folder.mkdirs(); Files.copy(getClass().getResourceAsStream("/config.yml"), file().toPath()); }); }
    /**
     * Bukkit's reloadConfig also sets the jar's config.yml as defaults; this one reads only the
     * file in the data folder.
     */
    public void reloadConfig() { FileConfiguration c = new FileConfiguration(); io(() -> new FileHandler(c).load(file())); config = c; }
    public void saveConfig() { io(() -> new FileHandler(config).save(file())); }

    File file() { return new File(folder, "config.yml"); }
    void io(IO action) { try { action.run(); } catch (Exception e) { throw new RuntimeException(e); } }
    interface IO { void run() throws Exception; }

    public static class FileConfiguration extends YAMLConfiguration {
        public List<String> getStringList(String path) { return new ArrayList<>(getList(String.class, path, List.of())); }
        public void set(String path, Object value) { setProperty(path, value); }
    }
}
