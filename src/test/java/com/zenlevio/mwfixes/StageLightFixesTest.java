/*
 * Tests the stage light fixes. Sneak right-clicks with the Faz-wrench gather lights into a
 * selection kept on the wrench's tag. A right-click on a light switch moves that selection into
 * the switch's block entity data, and later empty-hand clicks switch the linked lights. It also
 * checks that a switched light is held in its state for 100 ticks, and that the redstone
 * procedures only log.
 */
package com.zenlevio.mwfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.zenlevio.mw.block.ColoredStageLightBlock;
import net.zenlevio.mw.block.DeluxeStageLightBlock;
import net.zenlevio.mw.init.ManagementWantedModBlocks;
import net.zenlevio.mw.init.ManagementWantedModItems;
import net.zenlevio.mw.procedures.StageLightsRedstoneOffProcedure;
import net.zenlevio.mw.procedures.StageLightsRedstoneOnProcedure;

import org.junit.jupiter.api.Test;

/** J5, J6, J7, J18, J19. */
class StageLightFixesTest extends ModTest {
    /**
     * Three lights sit side by side on x, with the switch 5 blocks away on z; TOP_PAIR_LIGHT
     * starts at blockstate 2, not 0.
     */
    static final BlockPos LIGHT = new BlockPos(0, 64, 0), TOP_PAIR_LIGHT = new BlockPos(1, 64, 0), DELUXE = new BlockPos(2, 64, 0),
            SWITCH = new BlockPos(0, 64, 5);
    final ServerPlayer player = new ServerPlayer(level);
    final ItemStack wrench = new ItemStack(ManagementWantedModItems.FAZWRENCH.get());

    /**
     * Each test starts from this layout, with the wrench in the main hand.
     */
    StageLightFixesTest() {
        player.m_8061_(EquipmentSlot.MAINHAND, wrench);
        blue(LIGHT, 0);
        blue(TOP_PAIR_LIGHT, 2);
        place(DELUXE, ManagementWantedModBlocks.DELUXE_STAGE_LIGHT.get());
        place(SWITCH, ManagementWantedModBlocks.LIGHT_SWITCH_OFF.get());
    }

    void place(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    void blue(BlockPos pos, int blockstate) {
        level.m_7731_(pos, ManagementWantedModBlocks.STAGE_LIGHTS_BLUE.get().m_49966_().m_61124_(ColoredStageLightBlock.BLOCKSTATE, blockstate), 3);
    }

    /**
     * The deluxe light has its own BLOCKSTATE property, so the property is chosen by the block's
     * class.
     */
    int blockstate(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_61143_(state.m_60734_() instanceof DeluxeStageLightBlock ? DeluxeStageLightBlock.BLOCKSTATE : ColoredStageLightBlock.BLOCKSTATE);
    }

    /**
     * True when the right-click event was cancelled, which these tests read as the click having
     * been handled.
     */
    static boolean click(Player player, BlockPos pos) {
        return post(new PlayerInteractEvent.RightClickBlock(player, pos));
    }

    String lastMessage() {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /** Selects the lights with the wrench and links them to the switch. */
    void link(BlockPos... lights) {
        // Selecting needs sneaking; linking needs a click on the switch without sneaking, and that
        // click must be handled.
        player.m_20260_(true);
        for (BlockPos light : lights)
            click(player, light);
        player.m_20260_(false);
        assertTrue(click(player, SWITCH));
    }

    @Test
    void sneakClickingLightsWithTheFazwrenchSelectsThem() {
        player.m_20260_(true);
        assertTrue(click(player, LIGHT));
        assertTrue(click(player, DELUXE));
        // The selection is a count plus one entry per light; the second entry holds x 2, the x of
        // DELUXE.
        CompoundTag selection = wrench.m_41784_();
        assertEquals(2, selection.m_128459_("MWFixesPendingCount"));
        assertEquals(2, selection.m_128459_("MWFixesPendingX2.0"));
        // Clicking a light that is already selected is handled with a message but adds no entry.
        assertTrue(click(player, LIGHT));
        assertEquals("§cThis light is already selected!", lastMessage());
        assertEquals(2, selection.m_128459_("MWFixesPendingCount"));

        // A click with another item, or without sneaking, selects nothing and is not handled.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new Item()));
        assertFalse(click(player, TOP_PAIR_LIGHT));
        player.m_8061_(EquipmentSlot.MAINHAND, wrench);
        player.m_20260_(false);
        assertFalse(click(player, TOP_PAIR_LIGHT));
        assertEquals(2, selection.m_128459_("MWFixesPendingCount"));

        // On a client level the click is still handled, but no selection is written to the wrench.
        Level client = new Level(true);
        Player clientPlayer = new Player(client);
        ItemStack clientWrench = new ItemStack(ManagementWantedModItems.FAZWRENCH.get());
        clientPlayer.m_8061_(EquipmentSlot.MAINHAND, clientWrench);
        clientPlayer.m_20260_(true);
        client.m_7731_(LIGHT, level.m_8055_(LIGHT), 3);
        assertTrue(click(clientPlayer, LIGHT));
        assertFalse(clientWrench.m_41784_().m_128441_("MWFixesPendingCount"));
    }

    @Test
    void lightSwitchLinksTheSelectionThenSwitchesItsLights() {
        // Seeds the switch with one link at x 9, where no light stands. Linking appends after it,
        // so the three lights take entries 2 to 4 and entry 4 holds DELUXE's x 2. The message
        // counts only the three new ones.
        CompoundTag links = level.m_7702_(SWITCH).getPersistentData();
        links.m_128347_("MWFixesLinkCount", 1);
        links.m_128347_("MWFixesLightX1.0", 9); // no longer a light
        link(LIGHT, TOP_PAIR_LIGHT, DELUXE);
        assertEquals("§a3 lights linked to this switch", lastMessage());
        assertEquals(4, links.m_128459_("MWFixesLinkCount"));
        assertEquals(2, links.m_128459_("MWFixesLightX4.0"));
        // Linking clears the selection, so a second click on the switch is not handled.
        assertFalse(wrench.m_41784_().m_128441_("MWFixesPendingCount"));
        assertFalse(click(player, SWITCH));

        // With an empty hand, a click on the switch position, now a light button, lights the
        // linked lights. Each blockstate goes up by 1, the deluxe light gets the colour Blue, and
        // the first light is marked powered. The stale x 9 entry does not stop this.
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        place(SWITCH, ManagementWantedModBlocks.LIGHT_BUTTON.get());
        click(player, SWITCH);
        assertEquals(1, blockstate(LIGHT));
        assertEquals(3, blockstate(TOP_PAIR_LIGHT));
        assertEquals(1, blockstate(DELUXE)); // lit Blue
        assertEquals("Blue", level.m_7702_(DELUXE).getPersistentData().m_128461_("lightColor"));
        assertTrue(level.m_7702_(LIGHT).getPersistentData().m_128471_("powered"));

        // A click on LIGHT_SWITCH_ON puts them back to their unlit blockstates.
        place(SWITCH, ManagementWantedModBlocks.LIGHT_SWITCH_ON.get());
        click(player, SWITCH);
        assertEquals(0, blockstate(LIGHT));
        assertEquals(2, blockstate(TOP_PAIR_LIGHT));
        assertEquals(0, blockstate(DELUXE));
    }

    @Test
    void aSwitchedLightIsForcedBackFor100Ticks() {
        link(LIGHT);
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // After switching, a reset of the light is undone on the next tick. After 1 + 99 = 100
        // ticks the hold has ended, so a reset made before the 101st tick stays.
        click(player, SWITCH);
        blue(LIGHT, 0);
        server.tick();
        assertEquals(1, blockstate(LIGHT));
        ticks(99);
        blue(LIGHT, 0);
        server.tick();
        assertEquals(0, blockstate(LIGHT));
    }

    @Test
    void stageLightRedstoneProceduresOnlyLog() {
        // Each procedure leaves the light's blockstate as it was and only prints a line with the
        // position it was called at.
        String log = logOf(() -> StageLightsRedstoneOnProcedure.execute(level, 0, 64, 0, level.m_8055_(LIGHT)));
        assertEquals(0, blockstate(LIGHT));
        assertTrue(log.contains("StageLightsRedstoneOnProcedure neutralized (called at 0.0,64.0,0.0)"), log);
        blue(LIGHT, 1);
        log = logOf(() -> StageLightsRedstoneOffProcedure.execute(level, 0, 64, 0, level.m_8055_(LIGHT)));
        assertEquals(1, blockstate(LIGHT));
        assertTrue(log.contains("StageLightsRedstoneOffProcedure neutralized"), log);
    }

    @Test
    void stageLightNeighbourChangeIsLoggedThenRuns() {
        place(LIGHT.m_7494_(), Blocks.f_50330_);
        BlockState light = level.m_8055_(LIGHT);
        // Calls the light block's m_6861_ directly with a block above it; the neutralized
        // RedstoneOn line must come after the neighbour-change line in the log.
        String log = logOf(() -> light.m_60734_().m_6861_(light, level, LIGHT, Blocks.f_50330_, LIGHT.m_7494_(), false));
        assertTrue(log.contains("StageLightsNeighbourChangeProcedure called at 0.0,64.0,0.0"), log);
        assertTrue(log.indexOf("StageLightsRedstoneOnProcedure neutralized") > log.indexOf("StageLightsNeighbourChangeProcedure called"), log);
    }
}
