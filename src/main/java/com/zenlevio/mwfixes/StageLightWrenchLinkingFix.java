/*
 * Queues stage light positions on the Fazwrench for later linking. A wrench right-click on any of
 * the ten stage light block types, with player.m_6144_() true, appends that light's coordinates to
 * the wrench's own NBT under numbered MWFixesPending keys plus a running count.
 * StageLightSwitchFix later moves that list onto a switch. Clicking a light already in the list
 * only shows a warning.
 */
package com.zenlevio.mwfixes;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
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
import net.zenlevio.mw.init.ManagementWantedModItems;

public class StageLightWrenchLinkingFix {

	/**
	 * All checks before the cancel run on both sides, so the click is consumed alike on each; only
	 * the NBT write sits behind the m_5776_ check.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		if (!player.m_6144_())
			return;

		ItemStack itemstack = event.getItemStack();
		if (itemstack.m_41720_() != ManagementWantedModItems.FAZWRENCH.get())
			return;

		Block clickedBlock = event.getLevel().m_8055_(event.getPos()).m_60734_();
		if (!(clickedBlock instanceof DeluxeStageLightBlock || clickedBlock instanceof DeluxeStageLightCeilingBlock
				|| clickedBlock instanceof StageLightsBlueBlock || clickedBlock instanceof StageLightsBlueCeilingBlock
				|| clickedBlock instanceof StageLightsGreenBlock || clickedBlock instanceof StageLightsGreenCeilingBlock
				|| clickedBlock instanceof StageLightsOrangeBlock || clickedBlock instanceof StageLightsOrangeCeilingBlock
				|| clickedBlock instanceof StageLightsPinkBlock || clickedBlock instanceof StageLightsPinkCeilingBlock))
			return;

		// Consume the click on both sides so the light's own interaction doesn't run.
		event.setCanceled(true);

		if (event.getLevel().m_5776_())
			return;

		BlockPos pos = event.getPos();
		CompoundTag wrenchData = itemstack.m_41784_();
		double pendingCount = wrenchData.m_128459_("MWFixesPendingCount");
		// The stored coordinates are doubles, but whole block coordinates compare with them
		// exactly.
		for (double i = 1; i <= pendingCount; i++) {
			if (wrenchData.m_128459_("MWFixesPendingX" + i) == pos.m_123341_() && wrenchData.m_128459_("MWFixesPendingY" + i) == pos.m_123342_()
					&& wrenchData.m_128459_("MWFixesPendingZ" + i) == pos.m_123343_()) {
				player.m_5661_(Component.m_237113_("§cThis light is already selected!"), true);
				return;
			}
		}
		// The count is raised before the keys are written, so the first light goes under
		// "MWFixesPendingX1.0". This matches the names that StageLightSwitchFix's double loop
		// reads.
		pendingCount = pendingCount + 1;
		wrenchData.m_128347_("MWFixesPendingCount", pendingCount);
		wrenchData.m_128347_("MWFixesPendingX" + pendingCount, pos.m_123341_());
		wrenchData.m_128347_("MWFixesPendingY" + pendingCount, pos.m_123342_());
		wrenchData.m_128347_("MWFixesPendingZ" + pendingCount, pos.m_123343_());
		player.m_5661_(Component.m_237113_("§6" + (int) pendingCount + (pendingCount == 1 ? " Light selected" : " Lights selected") + " (right-click a switch to link)"), true);
	}
}
