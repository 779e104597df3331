// Stand-in for Bukkit's PlayerJoinEvent: fired by the server when a player joins.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerJoinEvent(Player getPlayer) {}
