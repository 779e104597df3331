/*
 * Drives the plugin through the stub Server by feeding it console lines and checking the exact,
 * ordered list of messages sent to the console and to joined players. Each test ends its servers
 * with stop.
 */
package com.JalteRix.todolist;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToDoListTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Messages can arrive from the scheduler's timer thread as well as the test thread, so the
     * list must be thread-safe.
     */
    final List<String> got = new CopyOnWriteArrayList<>();
    static final String USAGE = "/todolist [add <task> | complete <number>]";

    Server start(String... before) throws Exception {
        Server server = new Server(dir.getRoot());
        for (String line : before) server.run(line, got::add);
        server.plugin.onEnable();
        return server;
    }

    void run(Server server, String... lines) throws Exception {
        for (String line : lines) server.run(line, got::add);
    }

    @Test public void addCompleteAndList() throws Exception {
        run(start(), "todolist add Feed the cats", "todolist add Dig", "todolist complete 1", "stop");
        // A second server on the same folder, so this listing shows only what the first one left
        // behind.
        run(start(), "todolist", "stop");
        assertEquals(List.of("§aAdded: Feed the cats", "§aAdded: Dig", "§aDone: Feed the cats", "§6To do:", "§e1. Dig"), got);
    }

    @Test public void wrongInput() throws Exception {
        run(start(), "todolist", "todolist complete 0", "todolist complete one", "todolist add", "todolist frob", "stop");
        assertEquals(List.of("§6To do:", "§7Nothing to do.", "§cNo such task.", USAGE, USAGE, USAGE), got);
    }

    @Test public void reminders() throws Exception {
        Server server = start("join Alex");
        // Alex joined before onEnable, so this polls up to 100 × 50 ms = 5 s for the reminder
        // before going on.
        for (int i = 0; i < 100 && got.isEmpty(); i++) Thread.sleep(50);
        run(server, "join Bob todolist.use", "todolist add Dig", "join Carl", "join Dan todolist.use", "stop");
        assertEquals(List.of("[Alex] §eSee /todolist", "§aAdded: Dig", "[Dan] §eSee /todolist"), got);
    }
}
