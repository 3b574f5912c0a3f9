/*
 * Checks in separate JVMs that the fixes switch on only for management_wanted 1.3.3 or newer. Each
 * case starts a child process on this class's main, passing the version and the side as system
 * properties, then searches the child's combined output. main posts a tooltip event for the
 * Minireena egg that starts with one line, adds two Endo-02 at the default position, and prints
 * both counts. With the fixes on, the tooltip gains a line and the second Endo-02 is refused.
 */
package com.zenlevio.mwfixes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import net.zenlevio.mw.entity.Endo02Entity;
import net.zenlevio.mw.init.ManagementWantedModItems;

import org.junit.jupiter.api.Test;

/** J1: each case starts a game of its own, since the version check keeps its answer for the JVM. */
class LoadTest {
    /** The game started by each case: loads the mod, then shows a tooltip and spawns two Endo-02 at one block. */
    public static void main(String[] args) throws Exception {
        FMLLoader.launch();
        List<Component> tooltip = new ArrayList<>(List.of(Component.m_237113_("Minireena Spawn Egg")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(ManagementWantedModItems.MINIREENA_SPAWN_EGG.get()), tooltip));
        ServerLevel level = new MinecraftServer().m_129783_();
        level.m_7967_(new Endo02Entity(level));
        level.m_7967_(new Endo02Entity(level));
        System.out.println("tooltip lines: " + tooltip.size() + ", Endo-02: " + level.getEntities().size());
    }

    static String start(String mwVersion, String side) throws Exception {
        // The child uses the java executable and the classpath of the test JVM.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Any -javaagent options of the test JVM are passed on, so those agents also run in the
        // child.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent")).toList());
        // The class name as the last argument makes the child run main above.
        command.addAll(List.of("-Dmw.version=" + mwVersion, "-Dside=" + side, "-cp", System.getProperty("java.class.path"), LoadTest.class.getName()));
        Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe; stderr
        // is merged in, so log messages are searched too.
        String output = new String(game.getInputStream().readAllBytes());
        game.waitFor();
        return output;
    }

    @Test
    void fixesActFromVersion133On() throws Exception {
        assertTrue(start("1.3.3", "client").contains("tooltip lines: 2, Endo-02: 1"));
        // 1.3.10 passes, so versions are compared by number and not as text, where "1.3.10" would
        // sort before "1.3.3".
        assertTrue(start("1.3.10", "client").contains("tooltip lines: 2, Endo-02: 1"));
        // The tooltip fix is the client's alone.
        assertTrue(start("1.3.3", "server").contains("tooltip lines: 1, Endo-02: 1"));
    }

    @Test
    void olderOrAbsentManagementWantedDisablesEveryFix() throws Exception {
        // A pre-release suffix counts as older than the release itself.
        for (String version : List.of("1.3.2", "1.3.3-beta")) {
            String output = start(version, "client");
            assertTrue(output.contains("Installed management_wanted is " + version + " but these fixes require at least 1.3.3"), output);
            assertTrue(output.contains("tooltip lines: 1, Endo-02: 2"), output);
        }
        String output = start("none", "client");
        assertTrue(output.contains("management_wanted is not installed"), output);
        assertTrue(output.contains("tooltip lines: 1, Endo-02: 2"), output);
    }
}
