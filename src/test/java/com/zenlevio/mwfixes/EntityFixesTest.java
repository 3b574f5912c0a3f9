/*
 * Checks entity fixes through the Forge bus and the level. A second Endo-02 in the same block and
 * tick must be refused, and door goals must be stripped from the mod's animatronics. A movie
 * yellow rabbit standing in water from day time 18000 must be hurt. The Freddy mask advancement
 * must be granted on the END phase of a player tick. A tooltip line must move between two spawn
 * eggs, crawling Molten Freddy spawns must be limited per tick, and the SMOR boss must stop its
 * music on death.
 */
package com.zenlevio.mwfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlevio.mw.entity.Endo02Entity;
import net.zenlevio.mw.entity.Endo02NightEntity;
import net.zenlevio.mw.entity.MoltenFreddyCrawlEntity;
import net.zenlevio.mw.entity.MoltenFreddyEntity;
import net.zenlevio.mw.entity.MovieYellowRabbitEntity;
import net.zenlevio.mw.entity.MovieYellowRabbitNightEntity;
import net.zenlevio.mw.entity.SMORBossEntity;
import net.zenlevio.mw.init.ManagementWantedModItems;
import net.zenlevio.mw.procedures.CrawlTickP2Procedure;

import org.junit.jupiter.api.Test;

/** J2, J4, J8, J10, J11, J16, J17. */
class EntityFixesTest extends ModTest {
    /**
     * Places the entity at the centre of block x, at y 64 and z 0; a fractional x only shifts it
     * inside the block, so at(e, 0.3) stands in block 0 at 0.8.
     */
    static <T extends Entity> T at(T entity, double x) {
        entity.m_6034_(x + 0.5, 64, 0.5);
        return entity;
    }

    @Test
    void secondEndo02AtOneBlockInOneTickIsCancelled() {
        // The night variant at 0.8 is in the same block in the same tick and is refused; block 1
        // is still free.
        assertTrue(level.m_7967_(at(new Endo02Entity(level), 0)));
        assertFalse(level.m_7967_(at(new Endo02NightEntity(level), 0.3)));
        assertTrue(level.m_7967_(at(new Endo02Entity(level), 1)));
        // The two-argument addEntity with true still adds at block 0 in the same tick, so that
        // path is not limited.
        assertTrue(level.addEntity(at(new Endo02Entity(level), 0), true));
        // After a tick, block 0 accepts an Endo-02 again.
        server.tick();
        assertTrue(level.m_7967_(at(new Endo02Entity(level), 0)));
    }

    @Test
    void animatronicsLoseTheirDoorGoalsOtherMobsKeepThem() {
        Endo02Entity endo = new Endo02Entity(level);
        Goal other = new Goal() {};
        // An anonymous subclass of OpenDoorGoal is removed as well, while the plain Goal at
        // priority 3 survives the add.
        endo.f_21345_.m_25352_(2, new OpenDoorGoal() {});
        endo.f_21345_.m_25352_(3, other);
        level.m_7967_(endo);
        assertEquals(List.of(other), endo.f_21345_.getGoals());

        // A mob whose type is registered as minecraft:villager keeps its OpenDoorGoal, so the
        // stripping depends on the entity's type.
        Mob villager = new Mob(ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "villager"), new EntityType()), level);
        villager.f_21345_.m_25352_(1, new OpenDoorGoal());
        level.m_7967_(villager);
        assertEquals(1, villager.f_21345_.getGoals().size());
    }

    @Test
    void movieYellowRabbitInWaterLateInTheDayIsSpringlocked() {
        // The watcher only serves to receive packets; it is in the same level as the rabbits.
        ServerPlayer watcher = new ServerPlayer(level);
        LivingEntity rabbit = at(new MovieYellowRabbitEntity(level), 0);
        LivingEntity nightRabbit = at(new MovieYellowRabbitNightEntity(level), 0);
        level.m_7731_(rabbit.m_20183_(), Blocks.f_49990_.m_49966_(), 3);
        // Day time 17999 and 30000 (6000 into the next day) leave health at 20; at 18000 both
        // variants, standing in the same water block, drop to 10.
        level.setDayTime(17999);
        rabbit.m_8119_();
        level.setDayTime(24000 + 6000);
        rabbit.m_8119_();
        assertEquals(20, rabbit.m_21223_());

        level.setDayTime(18000);
        rabbit.m_8119_();
        nightRabbit.m_8119_();
        assertEquals(10, rabbit.m_21223_());
        assertEquals(10, nightRabbit.m_21223_());
        // The watcher gets two packets in all, the first a particles packet.
        assertEquals(2, watcher.f_8906_.sent.size());
        assertInstanceOf(ClientboundLevelParticlesPacket.class, watcher.f_8906_.sent.get(0));

        // With the water gone, another tick at 18000 leaves health at 10.
        level.m_7731_(rabbit.m_20183_(), Blocks.f_50016_.m_49966_(), 3);
        rabbit.m_8119_();
        assertEquals(10, rabbit.m_21223_());
    }

    @Test
    void wearingTheFreddyMaskGrantsItsAdvancement() {
        ResourceLocation id = new ResourceLocation("management_wanted", "freddy_mask_wear");
        // The advancement is looked up by id in the server's list; each player's progress for it
        // is read through m_8960_().
        Advancement advancement = server.m_129889_().m_136041_(id);
        ServerPlayer player = new ServerPlayer(level);
        // Without the mask an END tick grants nothing; with the mask a START tick grants nothing
        // and only END does.
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertFalse(player.m_8960_().m_135996_(advancement).m_8193_());

        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ManagementWantedModItems.FREDDY_MASK.get()));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertFalse(player.m_8960_().m_135996_(advancement).m_8193_());
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());

        // Without management_wanted's data the advancement is missing and the handler does nothing.
        ServerPlayer other = new ServerPlayer(level);
        other.m_8061_(EquipmentSlot.HEAD, new ItemStack(ManagementWantedModItems.FREDDY_MASK.get()));
        // An empty URLClassLoader whose parent is null leaves only the bootstrap loader to search,
        // so management_wanted's data cannot be found; the finally block puts the old loader back
        // even if posting throws.
        Thread thread = Thread.currentThread();
        ClassLoader data = thread.getContextClassLoader();
        thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, other));
        } finally {
            thread.setContextClassLoader(data);
        }
        assertFalse(other.m_8960_().m_135996_(advancement).m_8193_());
    }

    @Test
    void minireenaTooltipMovesFromTheStatueEgg() {
        // The line exactly as the egg gives it, formatting codes and spelling included, so it is
        // matched character for character.
        Component line = Component.m_237113_("§7§oRight click with Faz-Wrench to change Minireena verisons");
        List<Component> statue = new ArrayList<>(List.of(Component.m_237113_("Statue Minireena"), line));
        // On the statue egg the line is removed and only the name remains.
        post(new ItemTooltipEvent(new ItemStack(ManagementWantedModItems.STATUE_MINIREENA_SPAWN_EGG.get()), statue));
        assertEquals(List.of(Component.m_237113_("Statue Minireena")), statue);

        List<Component> egg = new ArrayList<>(List.of(Component.m_237113_("Minireena"), Component.m_237113_("Spawn egg")));
        ItemTooltipEvent event = new ItemTooltipEvent(new ItemStack(ManagementWantedModItems.MINIREENA_SPAWN_EGG.get()), egg);
        // The same event is posted twice, yet there must be one copy, placed right after the name
        // line.
        post(event);
        post(event);
        assertEquals(List.of(Component.m_237113_("Minireena"), line, Component.m_237113_("Spawn egg")), egg);
    }

    /**
     * Counts the MoltenFreddyEntity instances in the level.
     */
    long moltenFreddies() {
        return level.getEntities().stream().filter(e -> e instanceof MoltenFreddyEntity).count();
    }

    @Test
    void crawlingMoltenFreddySpawnsOneMoltenFreddyATick() {
        MoltenFreddyCrawlEntity crawl = new MoltenFreddyCrawlEntity(level);
        // Two calls in one tick for the same crawling entity spawn one Molten Freddy; after a
        // tick, a third call spawns another.
        CrawlTickP2Procedure.execute(level, 0, 64, 0, crawl);
        CrawlTickP2Procedure.execute(level, 0, 64, 0, crawl);
        assertEquals(1, moltenFreddies());
        server.tick();
        CrawlTickP2Procedure.execute(level, 0, 64, 0, crawl);
        assertEquals(2, moltenFreddies());

        // For an entity that is not a crawling Molten Freddy both calls spawn, taking the count
        // from 2 to 4, so the limit holds only for the crawl entity.
        Entity other = new Endo02Entity(level);
        CrawlTickP2Procedure.execute(level, 0, 64, 0, other);
        CrawlTickP2Procedure.execute(level, 0, 64, 0, other);
        assertEquals(4, moltenFreddies());
    }

    @Test
    void smorBossDeathStopsItsMusicForEveryPlayer() {
        List<ServerPlayer> players = List.of(new ServerPlayer(level), new ServerPlayer(level));
        SMORBossEntity boss = new SMORBossEntity(level);
        // Both music flags are set before m_6667_ is called with a null source; afterwards
        // f_20890_ must be true and both flags false.
        boss.getPersistentData().m_128379_("SMORBossAngryPlaying", true);
        boss.getPersistentData().m_128379_("SMORBossPeacefulPlaying", true);
        boss.m_6667_(null);
        assertTrue(boss.f_20890_);
        assertFalse(boss.getPersistentData().m_128471_("SMORBossAngryPlaying"));
        assertFalse(boss.getPersistentData().m_128471_("SMORBossPeacefulPlaying"));
        // Each of the two players must receive exactly these two stop-sound packets, smor_theme
        // then smor_peaceful, each with a null SoundSource, and nothing else.
        List<Object> stops = List.of(new ClientboundStopSoundPacket(new ResourceLocation("management_wanted", "smor_theme"), null),
                new ClientboundStopSoundPacket(new ResourceLocation("management_wanted", "smor_peaceful"), null));
        for (ServerPlayer player : players)
            assertEquals(stops, player.f_8906_.sent);
    }
}
