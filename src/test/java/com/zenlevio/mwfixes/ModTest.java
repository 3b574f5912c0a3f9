/*
 * Base for the in-process tests. The mod is loaded once per test class, and each test instance
 * builds its own server and level as fields. JUnit makes a new instance for each test method, so
 * world state is not carried from one test to the next. post hands events to the Forge bus, and
 * logOf captures what an action prints.
 */
package com.zenlevio.mwfixes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;

/** Loads the mod as the game does (client side, management_wanted 1.3.3) and gives each test a fresh server. */
abstract class ModTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.m_129783_();

    @BeforeAll
    static void loadMod() throws Exception {
        FMLLoader.launch();
    }

    /**
     * Returns what EVENT_BUS.post returns, which is true when the event was cancelled.
     */
    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++)
            server.tick();
    }

    /** What the action logged. */
    static String logOf(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }
}
