package com.syvirex.wthg;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexmodguy.alexscaves.AlexsCaves;
import com.github.alexmodguy.alexscaves.server.block.blockentity.NuclearSirenBlockEntity;
import com.github.alexmodguy.alexscaves.server.entity.item.NuclearExplosionEntity;
import com.starfish_studios.hamsters.entity.Hamster;
import com.syvirex.wthg.utils.*;
import host.Example;
import java.lang.reflect.Field;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class HamsterNukeTest {
    final ServerLevel level = new ServerLevel();

    static TamableAnimal bare(String mod, Level level) {
        return mod.equals("spawn") ? new com.ninni.spawn.server.entity.Hamster(null, level) : new Hamster(null, level);
    }

    static IHamsterAccessor nuke(Entity hamster) {
        return (IHamsterAccessor) hamster;
    }

    @SuppressWarnings("unchecked")
    static float puff(Entity hamster) throws ReflectiveOperationException {
        Field field = hamster.getClass().getDeclaredField("PUFF_TICKS");
        field.setAccessible(true);
        return hamster.f_19804_.m_135370_((EntityDataAccessor<Float>) field.get(null));
    }

    // Run in a second JVM with only spawn loaded (J1).
    public static void main(String[] args) throws Exception {
        Example.main(new String[] {"spawn"});
        System.out.println("hamsters woven: " + (new Hamster(null, new ServerLevel()) instanceof IHamsterAccessor));
    }

    @Test
    void appliesOnlyTheMixinOfALoadedMod() throws Exception {
        Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-javaagent:target/wthg-1.0.jar=spawn,alexscaves",
                "-cp", System.getProperty("java.class.path"), HamsterNukeTest.class.getName()).redirectErrorStream(true).start();
        String out = new String(java.getInputStream().readAllBytes());
        assertEquals(0, java.waitFor(), out);
        assertTrue(out.contains("Constructed mod wthg") && out.contains("hamster removed: true") && out.contains("hamsters woven: false"), out);
    }

    @Test
    void hamstersPicksUpTheBombOnlyAwakeAndIntoAnEmptyHand() {
        Hamster hamster = (Hamster) Example.hamster("hamsters", level);
        assertEquals(2.0F, hamster.f_21347_[0]);
        ItemStack bomb = hamster.m_21205_();
        Hamster sleeping = new Hamster(null, level), other = new Hamster(null, level);
        sleeping.sleeping = true;
        ItemEntity[] items = {new ItemEntity(level, bomb), new ItemEntity(level, bomb), new ItemEntity(level, new ItemStack(Items.f_42409_, 1))};
        hamster.pickUpItem(items[0]);
        sleeping.pickUpItem(items[1]);
        other.pickUpItem(items[2]);
        assertTrue(sleeping.m_21205_().m_41619_() && other.m_21205_().m_41619_());
        assertFalse(items[0].removed || items[1].removed || items[2].removed);
        assertTrue(level.entities.stream().noneMatch(e -> e instanceof ItemEntity));
    }

    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    void flintAndSteelArmsAHamsterWithTheBomb(String mod) throws Exception {
        TamableAnimal hamster = Example.hamster(mod, level);
        Example.light(hamster, Items.f_42409_);
        assertTrue(nuke(hamster).hasEatenNuke());
        assertEquals(0.8F, puff(hamster));
        assertEquals(hamster.m_20183_(), level.sounds.get(SoundEvents.f_12512_));
        hamster.tick();
        Example.light(hamster, Items.f_42613_);
        assertEquals(0, nuke(hamster).getNukeTimer());
    }

    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    void onlyAFireOnTheBombOnAServerArms(String mod) {
        TamableAnimal otherItem = Example.hamster(mod, level), noBomb = bare(mod, level), client = Example.hamster(mod, new Level(true));
        Example.light(otherItem, new Item());
        Example.light(noBomb, Items.f_42409_);
        Example.light(client, Items.f_42409_);
        assertFalse(nuke(otherItem).hasEatenNuke() || nuke(noBomb).hasEatenNuke() || nuke(client).hasEatenNuke());
        nuke(client).setHasEatenNuke(true);
        client.tick();
        otherItem.tick();
        assertEquals(0, nuke(client).getNukeTimer() + nuke(otherItem).getNukeTimer());
    }

    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    void countsDownToANuclearExplosionThatSirensPointAt(String mod) throws Exception {
        NuclearSirenBlockEntity near = Example.siren(level, new BlockPos(0, 0, 256)), far = Example.siren(level, new BlockPos(0, 0, 257));
        TamableAnimal hamster = Example.hamster(mod, level);
        Example.light(hamster, Items.f_42409_);
        for (int i = 0; i < 99; i++) hamster.tick();
        assertEquals(0.8F + 98 / 300F, puff(hamster));
        assertFalse(hamster.removed);
        AlexsCaves.COMMON_CONFIG.nukeExplosionSizeModifier.set(2.5);
        hamster.tick();
        assertTrue(hamster.removed && hamster.m_21224_());
        assertSame(hamster, near.nearestBomb);
        assertNull(far.nearestBomb);
        NuclearExplosionEntity explosion = (NuclearExplosionEntity) level.entities.get(level.entities.size() - 1);
        assertEquals(hamster.m_20183_(), explosion.m_20183_());
        assertEquals(2.5F, explosion.size);
    }

    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    void aDyingArmedHamsterGoesOffAtOnce(String mod) {
        TamableAnimal hamster = Example.hamster(mod, level);
        Example.light(hamster, Items.f_42409_);
        hamster.health = 0;
        hamster.tick();
        assertTrue(hamster.removed);
        assertInstanceOf(NuclearExplosionEntity.class, level.entities.get(level.entities.size() - 1));
    }

    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    void savesAndLoadsTheCountdown(String mod) {
        TamableAnimal saved = Example.hamster(mod, level), loaded = bare(mod, level);
        Example.light(saved, Items.f_42409_);
        saved.tick();
        CompoundTag tag = new CompoundTag();
        saved.addAdditionalSaveData(tag);
        loaded.readAdditionalSaveData(tag);
        saved.readAdditionalSaveData(new CompoundTag());
        for (TamableAnimal hamster : new TamableAnimal[] {saved, loaded}) {
            assertTrue(nuke(hamster).hasEatenNuke());
            assertEquals(1, nuke(hamster).getNukeTimer());
        }
    }

    @Test
    void spawnSwellsWithTheCountdownOnly() {
        com.ninni.spawn.server.entity.Hamster hamster = (com.ninni.spawn.server.entity.Hamster) Example.hamster("spawn", level);
        Example.light(hamster, Items.f_42409_);
        nuke(hamster).setHasEatenNuke(false);
        assertEquals(0F, hamster.getSwelling(0.5F));
        nuke(hamster).setHasEatenNuke(true);
        nuke(hamster).setNukeTimer(50);
        assertEquals(0.505F, hamster.getSwelling(0.5F), 1e-6);
        nuke(hamster).setNukeTimer(150);
        assertEquals(1F, hamster.getSwelling(0.5F));
        nuke(hamster).setNukeTimer(-10);
        assertEquals(0F, hamster.getSwelling(0.5F));
    }

    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    void otherCodeDrivesTheCountdownThroughTheAccessor(String mod) {
        TamableAnimal hamster = bare(mod, level);
        nuke(hamster).setHasEatenNuke(true);
        nuke(hamster).setNukeTimer(98);
        hamster.tick();
        assertEquals(99, nuke(hamster).getNukeTimer());
        hamster.tick();
        assertTrue(hamster.removed);
    }

    @Test
    void createNukeExplosionAddsASizedExplosionAtTheEntity() {
        Hamster hamster = new Hamster(null, level);
        hamster.pos = new BlockPos(5, 6, 7);
        AlexsCaves.COMMON_CONFIG.nukeExplosionSizeModifier.set(3.0);
        Utils.createNukeExplosion(level, hamster);
        NuclearExplosionEntity explosion = (NuclearExplosionEntity) level.entities.get(0);
        assertEquals(hamster.pos, explosion.m_20183_());
        assertEquals(3F, explosion.size);
    }
}
