/*
 * Wraps the ServerLevel.m_7967_ call in CrawlTickP2Procedure.execute so that a Molten Freddy, day
 * or night, produced for a crawl entity is added at most once per tick value. The execute
 * arguments are captured after the call's own arguments, which gives the handler the crawl entity.
 * The last tick value allowed is kept in that entity's persistent data.
 */
package com.zenlevio.mwfixes.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.zenlevio.mw.entity.MoltenFreddyCrawlEntity;
import net.zenlevio.mw.entity.MoltenFreddyEntity;
import net.zenlevio.mw.entity.MoltenFreddyNightEntity;
import net.zenlevio.mw.procedures.CrawlTickP2Procedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Keeps CrawlTickP2Procedure from spawning more than one Molten Freddy per crawl entity
 * in the same tick.
 */
@Mixin(value = CrawlTickP2Procedure.class, remap = false)
public class MoltenFreddyCrawlDuplicateMixin {

	/**
	 * Holds, as a long, the level.m_46467_() value of the last spawn that was let through.
	 */
	private static final String CONVERTED_KEY = "MWmoltenConvertedTick";

	@Redirect(
		method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;m_7967_(Lnet/minecraft/world/entity/Entity;)Z"),
		require = 1
	)
	private static boolean mwfixes$restoreMoltenFreddyOnlyOnce(ServerLevel level, Entity spawned, LevelAccessor world, double x, double y, double z, Entity entity) {
		boolean isMoltenFreddy = spawned instanceof MoltenFreddyEntity || spawned instanceof MoltenFreddyNightEntity;
		if (isMoltenFreddy && entity instanceof MoltenFreddyCrawlEntity) {
			CompoundTag data = entity.getPersistentData();
			long now = level.m_46467_();
			// For example, the first spawn at 1200 stores 1200; a second spawn in the same tick
			// finds 1200 and returns false without adding the entity. At 1201 the value differs,
			// so the spawn goes through.
			if (data.m_128441_(CONVERTED_KEY) && data.m_128454_(CONVERTED_KEY) == now)
				return false;
			data.m_128356_(CONVERTED_KEY, now);
		}
		// Any other spawned entity, or a non-crawl source, passes straight to the original call.
		return level.m_7967_(spawned);
	}
}
