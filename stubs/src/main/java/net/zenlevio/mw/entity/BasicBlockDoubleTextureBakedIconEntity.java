// Stand-in for management_wanted's block shop icon entity, which shows a texture.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class BasicBlockDoubleTextureBakedIconEntity extends Entity {
    private String texture;

    public BasicBlockDoubleTextureBakedIconEntity(Level level) {
        super(ManagementWantedModEntities.BASIC_BLOCK_DOUBLE_TEXTURE_BAKED_ICON, level);
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
