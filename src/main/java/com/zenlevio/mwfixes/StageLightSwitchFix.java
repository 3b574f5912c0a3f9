/*
 * Drives linked stage lights from light buttons and switches. When the player holds the Fazwrench,
 * the positions queued on the wrench by StageLightWrenchLinkingFix are appended to the switch
 * block entity's persistent data. Otherwise each stored position is visited, and each recognised
 * light is turned on or off; which switch block was clicked decides the direction. Both classes
 * number their NBT keys with double counters, so keys read like "MWFixesLightX1.0", and both must
 * build them the same way or reads and writes will miss each other.
 */
package com.zenlevio.mwfixes;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlevio.mw.block.DeluxeStageLightBlock;
import net.zenlevio.mw.block.DeluxeStageLightCeilingBlock;
import net.zenlevio.mw.block.StageLightsBlueBlock;
import net.zenlevio.mw.block.StageLightsBlueCeilingBlock;
import net.zenlevio.mw.block.StageLightsGreenBlock;
import net.zenlevio.mw.block.StageLightsGreenCeilingBlock;
import net.zenlevio.mw.block.StageLightsOrangeBlock;
import net.zenlevio.mw.block.StageLightsOrangeCeilingBlock;
import net.zenlevio.mw.block.StageLightsPinkBlock;
import net.zenlevio.mw.block.StageLightsPinkCeilingBlock;
import net.zenlevio.mw.init.ManagementWantedModBlocks;
import net.zenlevio.mw.init.ManagementWantedModItems;
import net.zenlevio.mw.procedures.DeluxeStageLightRedstoneOffProcedure;
import net.zenlevio.mw.procedures.DeluxeStageLightRedstoneOnProcedure;

public class StageLightSwitchFix {

	/**
	 * Runs on every block right-click. It returns early when level.m_5776_() is true and for any
	 * block that is not one of the four switch blocks.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Level level = event.getLevel();
		if (level.m_5776_())
			return;

		BlockPos pos = event.getPos();
		Block block = level.m_8055_(pos).m_60734_();

		// The clicked block's current form picks the action: LIGHT_BUTTON or LIGHT_SWITCH_OFF
		// means the lights go on, and the two ON blocks mean they go off.
		boolean turningOn;
		if (block == ManagementWantedModBlocks.LIGHT_BUTTON.get() || block == ManagementWantedModBlocks.LIGHT_SWITCH_OFF.get()) {
			turningOn = true;
		} else if (block == ManagementWantedModBlocks.LIGHT_BUTTON_ON.get() || block == ManagementWantedModBlocks.LIGHT_SWITCH_ON.get()) {
			turningOn = false;
		} else {
			return;
		}

		// Links live in the switch's block entity data, so a switch without a block entity does
		// nothing.
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity == null)
			return;

		CompoundTag data = blockEntity.getPersistentData();
		final Player player = event.getEntity();

		// Fazwrench held: this interaction links lights to this switch, not switches them.
		ItemStack heldItem = player.m_21205_();
		// With the wrench held and nothing pending, the method returns before switching anything,
		// and the event is left uncanceled.
		if (heldItem.m_41720_() == ManagementWantedModItems.FAZWRENCH.get()) {
			CompoundTag wrenchData = heldItem.m_41784_();
			double pendingCount = wrenchData.m_128459_("MWFixesPendingCount");
			if (pendingCount <= 0)
				return;
			// Canceling here lets the click link lights without the switch's own use also running.
			event.setCanceled(true);
			// New links are appended after existing ones. With 2 links stored and 3 pending,
			// pending entries 1.0 to 3.0 become links 3.0, 4.0 and 5.0, and 5 is written back as
			// the link count.
			double linkCount = data.m_128459_("MWFixesLinkCount");
			for (double i = 1; i <= pendingCount; i++) {
				linkCount = linkCount + 1;
				data.m_128347_("MWFixesLightX" + linkCount, wrenchData.m_128459_("MWFixesPendingX" + i));
				data.m_128347_("MWFixesLightY" + linkCount, wrenchData.m_128459_("MWFixesPendingY" + i));
				data.m_128347_("MWFixesLightZ" + linkCount, wrenchData.m_128459_("MWFixesPendingZ" + i));
				wrenchData.m_128473_("MWFixesPendingX" + i);
				wrenchData.m_128473_("MWFixesPendingY" + i);
				wrenchData.m_128473_("MWFixesPendingZ" + i);
			}
			data.m_128347_("MWFixesLinkCount", linkCount);
			wrenchData.m_128473_("MWFixesPendingCount");
			// The cast to int drops the ".0" so the message reads "3 lights linked".
			player.m_5661_(Component.m_237113_(
					"§a" + (int) pendingCount + (pendingCount == 1 ? " light linked" : " lights linked") + " to this switch"),
					true);
			return;
		}

		// Switch every linked light: deluxe lights through their own on/off procedures,
		// colored lights by setting their blockstate directly.
		double linkCount = data.m_128459_("MWFixesLinkCount");
		// A position that no longer holds a recognised light is skipped and its link stays stored.
		// This switching path does not cancel the event.
		for (double i = 1; i <= linkCount; i++) {
			BlockPos lightPos = BlockPos.m_274561_(data.m_128459_("MWFixesLightX" + i), data.m_128459_("MWFixesLightY" + i), data.m_128459_("MWFixesLightZ" + i));
			BlockState lightState = level.m_8055_(lightPos);
			Block lightBlock = lightState.m_60734_();

			if (lightBlock instanceof DeluxeStageLightBlock || lightBlock instanceof DeluxeStageLightCeilingBlock) {
				if (turningOn) {
					// Default the color to Blue when none has been set yet.
					BlockEntity lightBlockEntity = level.m_7702_(lightPos);
					// Without a block entity the color step is skipped, but the on procedure still
					// runs.
					if (lightBlockEntity != null && lightBlockEntity.getPersistentData().m_128461_("lightColor").isEmpty())
						lightBlockEntity.getPersistentData().m_128359_("lightColor", "Blue");
					DeluxeStageLightRedstoneOnProcedure.execute(level, lightPos.m_123341_(), lightPos.m_123342_(), lightPos.m_123343_(), lightState);
				} else {
					DeluxeStageLightRedstoneOffProcedure.execute(level, lightPos.m_123341_(), lightPos.m_123342_(), lightPos.m_123343_(), lightState);
				}
			} else if (lightBlock instanceof StageLightsBlueBlock || lightBlock instanceof StageLightsBlueCeilingBlock
					|| lightBlock instanceof StageLightsGreenBlock || lightBlock instanceof StageLightsGreenCeilingBlock
					|| lightBlock instanceof StageLightsOrangeBlock || lightBlock instanceof StageLightsOrangeCeilingBlock
					|| lightBlock instanceof StageLightsPinkBlock || lightBlock instanceof StageLightsPinkCeilingBlock) {
				setColoredStageLightPowered(level, lightPos, lightState, turningOn);
			}
		}
	}

	// Swaps a colored stage light's "blockstate" property between its on and off values,
	// then has StageLightPersistFix enforce the new value.
	private static void setColoredStageLightPowered(Level level, BlockPos lightPos, BlockState lightState, boolean turningOn) {
		// Lights whose block has no integer "blockstate" property are left untouched.
		Property<?> blockstateProperty = lightState.m_60734_().m_49965_().m_61081_("blockstate");
		if (!(blockstateProperty instanceof IntegerProperty blockstate))
			return;
		int current = lightState.m_61143_(blockstate);
		boolean isTopHalf = current == 2 || current == 3;
		// 0 = off, 1 = on; 2 = off and 3 = on for the other variant
		int target = turningOn ? (isTopHalf ? 3 : 1) : (isTopHalf ? 2 : 0);
		// When the light is already at the target, nothing is written, so the block entity flag
		// and the update are skipped too.
		if (current == target)
			return;
		// A target outside the property's allowed values is dropped rather than set.
		if (!blockstate.m_6908_().contains(target))
			return;
		level.m_7731_(lightPos, lightState.m_61124_(blockstate, target), 3);
		// The cast relies on onRightClickBlock, the only caller, having already returned when
		// level.m_5776_() was true.
		StageLightPersistFix.enforce((ServerLevel) level, lightPos, blockstate, target);
		// Mirror the powered flag on the light's block entity.
		BlockEntity lightBlockEntity = level.m_7702_(lightPos);
		if (lightBlockEntity != null)
			lightBlockEntity.getPersistentData().m_128379_("powered", turningOn);
		// The state is read again after the write and the enforce call, so m_7260_ sends what is
		// now in the world, passed as both the old and new state.
		BlockState refreshedState = level.m_8055_(lightPos);
		level.m_7260_(lightPos, refreshedState, refreshedState, 3);
	}
}
