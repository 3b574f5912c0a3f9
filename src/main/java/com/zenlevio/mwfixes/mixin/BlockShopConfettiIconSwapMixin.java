/*
 * Exchanges the two confetti wall-top texture names passed to the baked icon entity's setTexture
 * inside BlockShopBlocksIconPT2Procedure.execute, so each shop icon receives the other name. Every
 * other texture string passes through unchanged.
 */
package com.zenlevio.mwfixes.mixin;

import net.zenlevio.mw.procedures.BlockShopBlocksIconPT2Procedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = BlockShopBlocksIconPT2Procedure.class, remap = false)
public class BlockShopConfettiIconSwapMixin {

    private static final String CONFETTI = "fnaf_2_wall_top_confetti_shop";
    private static final String FULL_CONFETTI = "fnaf_2_wall_top_full_confetti_shop";

    /**
     * With require = 1, Mixin fails at load if the setTexture call is not found; index 0 selects
     * its String argument.
     */
    @ModifyArg(
        method = "execute(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/Entity;)Lnet/minecraft/world/entity/Entity;",
        at = @At(
            value = "INVOKE",
            target = "Lnet/zenlevio/mw/entity/BasicBlockDoubleTextureBakedIconEntity;setTexture(Ljava/lang/String;)V"),
        index = 0,
        require = 1)
    private static String mwfixes$unswapConfettiWallTopIcons(String texture) {
        if (CONFETTI.equals(texture))
            return FULL_CONFETTI;
        if (FULL_CONFETTI.equals(texture))
            return CONFETTI;
        return texture;
    }
}
