package com.JalteRix.todolist;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings({"deprecation", "unused"})
public class ToDoList extends JavaPlugin implements Listener {
    @Override
    public void onEnable() {
        getCommand("todolist").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("Finished enabling To Do List.");

        // Writes the bundled config only when none exists, so the timer read below and every later
        // lookup find their keys.
        saveDefaultConfig();
        int remindTimer = getConfig().getInt("remind timer");
        // Zero or a negative value leaves timed reminders off. The period turns minutes into
        // server ticks at 20 per second, so 5 minutes gives 5*60*20 = 6000 ticks, and the first
        // broadcast runs at once.
        if(remindTimer > 0) {
            Bukkit.getScheduler().runTaskTimer(this, () -> {
                // The reminder text is read again on each run, so a config reload changes later
                // broadcasts. It goes to every online player, with no permission check and no
                // check for an empty list.
                String msgReminder = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.reminder"));
                Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(msgReminder));
            }, 0L, (remindTimer * 60L * 20L));
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("Finished disabling To Do List.");
    }

    // Returning false makes Bukkit show the command's usage. That happens for an unknown
    // subcommand, a missing argument, or a non-numeric number given to complete.
    @Override
    public boolean onCommand(CommandSender cs, Command c, String label, String[] args) {
        String cmd = c.getName().toLowerCase();
        // With no arguments the command lists the tasks; otherwise the first argument picks the
        // subcommand, ignoring case.
        if (cmd.equals("todolist")) { if (args.length > 0) {
            switch (args[0].toLowerCase()) {
                case "complete": {
                    if (args.length > 1) {
                        String strNumber = args[1];
                        if (StringUtils.isNumeric(strNumber)) {
                            int number = NumberUtils.toInt(strNumber);
                            // Listed numbers start at 1, so "1" removes index 0; "0", and a number too
                            // long for an int, become -1 and are caught by the range check below.
                            int toRemove = number - 1;

                            List<String> todoList = getConfig().getStringList("todo list");
                            if(toRemove < 0 || toRemove >= todoList.size()) {
                                String error = getConfig().getString("messages.number error");
                                String colorError = ChatColor.translateAlternateColorCodes('&', error);
                                cs.sendMessage(colorError); return true;
                            }

                            // The task text is kept before removal so the success message can name
                            // it.
                            String beforeRemove = todoList.get(toRemove);
                            todoList.remove(toRemove);
                            getConfig().set("todo list", todoList);
                            // Saving writes the changed list to disk and reloading reads it back,
                            // so later reads see what was stored.
                            saveConfig(); reloadConfig();

                            String msg = getConfig().getString("messages.complete success").replace("{task}", beforeRemove);
                            String colorMsg = ChatColor.translateAlternateColorCodes('&', msg);
                            cs.sendMessage(colorMsg); return true;
                        } else return false;
                    } return false;
                }

                case "add": {
                    if (args.length > 1) {
                        // Everything after "add" is the task, rejoined with single spaces: "add
                        // buy more iron" stores "buy more iron".
                        String[] extraArgs = Arrays.copyOfRange(args, 1, args.length);
                        String taskToAdd = String.join(" ", extraArgs);

                        // Reloading first picks up edits made to the file on disk before the new
                        // task is appended.
                        reloadConfig();
                        List<String> todoList = getConfig().getStringList("todo list");
                        todoList.add(taskToAdd);
                        getConfig().set("todo list", todoList);
                        saveConfig(); reloadConfig();

                        String msgAdded = getConfig().getString("messages.add task").replace("{task}", taskToAdd);
                        String colorAdded = ChatColor.translateAlternateColorCodes('&', msgAdded);
                        cs.sendMessage(colorAdded); return true;
                    } return false;
                }

                default: return false;
            }
        } else {
            // Reloads so the listing matches the file on disk; the header is sent even when the
            // list is empty.
            reloadConfig();
            List<String> todoList = getConfig().getStringList("todo list");

            String msgTop = getConfig().getString("messages.top");
            String colorTop = ChatColor.translateAlternateColorCodes('&', msgTop);
            cs.sendMessage(colorTop);

            if(todoList.isEmpty()) {
                String msgEmpty = getConfig().getString("messages.empty");
                String colorEmpty = ChatColor.translateAlternateColorCodes('&', msgEmpty);
                cs.sendMessage(colorEmpty);
                return true;
            }

            // Numbering starts at 1 in stored order, so each shown number is the one "complete"
            // accepts.
            int numberUsed = 1;
            String msgFormat = getConfig().getString("messages.format");
            for(String task : todoList) {
                String msgTask = msgFormat.replace("{number}", Integer.toString(numberUsed)).replace("{task}", task);
                String colorTask = ChatColor.translateAlternateColorCodes('&', msgTask);
                cs.sendMessage(colorTask); numberUsed++;
            }
            return true;
        }}
        return false;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e) {
        if(getConfig().getBoolean("remind on join")) {
            Player player = e.getPlayer();
            List<String> todoList = getConfig().getStringList("todo list");
            if(!todoList.isEmpty()) {
                if (player.hasPermission("todolist.use")) {
                    String msgReminder = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.reminder"));
                    player.sendMessage(msgReminder);
                }
            }
        }
    }
}
