// Stand-in for Bukkit's EventPriority, with the value used.
package org.bukkit.event;

public enum EventPriority { MONITOR }
