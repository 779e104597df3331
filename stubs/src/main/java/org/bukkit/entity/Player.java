// Stand-in for Bukkit's Player: a sender whose messages go to its chat, with the permissions it joined with.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public record Player(CommandSender chat, List<String> permissions) implements CommandSender {
    public void sendMessage(String message) { chat.sendMessage(message); }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
}
