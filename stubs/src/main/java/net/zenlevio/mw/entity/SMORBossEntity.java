// Stand-in for management_wanted's SMOR boss, which declares its own death method.
package net.zenlevio.mw.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class SMORBossEntity extends Mob {
    public SMORBossEntity(Level level) {
        super(ManagementWantedModEntities.SMOR_BOSS, level);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
    }
}
