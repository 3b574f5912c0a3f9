/*
 * Runs after the original body of the boss's m_6667_, because it injects at its tail. The two
 * persistent flags are cleared on both sides. Then, when level.m_5776_() is false and a server is
 * present, each player in the server's player list is sent a stop-sound packet for each theme.
 */
package com.zenlevio.mwfixes.mixin;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.zenlevio.mw.entity.SMORBossEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops both SMOR boss themes for every player once the boss has died.
 */
@Mixin(value = SMORBossEntity.class, remap = false)
public class SMORBossDeathMusicMixin {

	/**
	 * These ids must match the sound event names exactly, or the stop packets match no playing
	 * sound.
	 */
	private static final ResourceLocation SMOR_THEME = new ResourceLocation("management_wanted", "smor_theme");
	private static final ResourceLocation SMOR_PEACEFUL = new ResourceLocation("management_wanted", "smor_peaceful");

	@Inject(method = "m_6667_(Lnet/minecraft/world/damagesource/DamageSource;)V", at = @At("TAIL"), require = 1)
	private void mwfixes$stopSmorMusicOnDeath(DamageSource source, CallbackInfo ci) {
		Entity self = (Entity) (Object) this;
		// Clear the music-playing flags.
		self.getPersistentData().m_128379_("SMORBossAngryPlaying", false);
		self.getPersistentData().m_128379_("SMORBossPeacefulPlaying", false);
		// The flags are reset before this check so the copy on each side is cleared.
		if (self.m_9236_().m_5776_())
			return;
		MinecraftServer server = self.m_9236_().m_7654_();
		if (server == null)
			return;
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			// The null second argument leaves the sound source unrestricted.
			player.f_8906_.m_9829_(new ClientboundStopSoundPacket(SMOR_THEME, null));
			player.f_8906_.m_9829_(new ClientboundStopSoundPacket(SMOR_PEACEFUL, null));
		}
	}
}
