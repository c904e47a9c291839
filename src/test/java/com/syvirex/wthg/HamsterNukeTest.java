/*
 * Checks that a hamster from either the hamsters or the spawn mod can be armed with a bomb, counts
 * the arming down once per tick, and is then replaced by a nuclear explosion entity. Most tests
 * build hamsters on the shared level field with the Example helpers and arm them through lit().
 * They read the results back from the level's entity list and sound map, from the hamster's
 * synched data, and through the IHamsterAccessor cast. One test launches a second JVM with the
 * built jar as a Java agent, so that only the mods named in the agent argument are woven.
 */
package com.syvirex.wthg;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexmodguy.alexscaves.AlexsCaves;
import com.github.alexmodguy.alexscaves.server.entity.item.NuclearExplosionEntity;
import com.starfish_studios.hamsters.entity.Hamster;
import com.syvirex.wthg.utils.*;
import host.Example;
import java.lang.annotation.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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
    /**
     * JUnit makes a new test instance for each test by default, so each test gets a fresh level,
     * and explosion() only sees entities that this test added.
     */
    final ServerLevel level = new ServerLevel();

    /**
     * Meta-annotation that turns a method into a parameterized test, run once with "hamsters" and
     * once with "spawn". Runtime retention lets JUnit find it on the method.
     */
    @ParameterizedTest
    @ValueSource(strings = {"hamsters", "spawn"})
    @Retention(RetentionPolicy.RUNTIME)
    @interface BothMods {}

    /**
     * The cast is the only way the tests reach the arming state and timer. It throws
     * ClassCastException for a hamster class that was not woven, which the agent test expects.
     */
    static IHamsterAccessor nuke(Entity hamster) {
        return (IHamsterAccessor) hamster;
    }

    /**
     * Spawns a hamster already holding a bomb, then interacts with it while holding
     * Items.f_42409_, which the tests show arms it.
     */
    TamableAnimal lit(String mod) {
        TamableAnimal hamster = Example.hamster(mod, level);
        Example.light(hamster, Items.f_42409_);
        return hamster;
    }

    // PUFF_TICKS is the hamster's one float value
    static float puff(Entity hamster) {
        // findAny().get() throws NoSuchElementException if no Float has been defined in the
        // synched data.
        return (Float) hamster.f_19804_.values.values().stream().filter(Float.class::isInstance).findAny().get();
    }

    NuclearExplosionEntity explosion() {
        // Relies on m_7967_ appending, so the newest entity is last. The cast fails unless the
        // last entity added is an explosion.
        return (NuclearExplosionEntity) level.entities.get(level.entities.size() - 1);
    }

    @Test
    void constructsTheModAndLeavesTheHamstersOfAModNotLoadedUnwoven() throws Exception {
        // The agent is given "spawn,alexscaves" but Example is asked for a hamsters-mod hamster,
        // so the mod is still constructed while that hamster class is left unwoven. The jar path
        // is relative, so the working directory must hold a built target/wthg-1.0.jar.
        var java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-javaagent:target/wthg-1.0.jar=spawn,alexscaves",
                "-cp", System.getProperty("java.class.path"), "host.Example", "hamsters").redirectErrorStream(true).start();
        // readAllBytes blocks until the child closes its output, that is until it exits. Stderr is
        // merged into the output so the ClassCastException message is captured as well.
        var out = new String(java.getInputStream().readAllBytes());
        assertTrue(out.contains("Constructed mod wthg") && out.contains("Hamster cannot be cast to class " + IHamsterAccessor.class.getName()), out);
    }

    @Test
    void hamstersPicksUpOnlyTheBombAwakeAndIntoAnEmptyHand() {
        // Reuses the stack already held by an Example hamster, so every ItemEntity below carries
        // that one bomb stack object.
        var bomb = Example.hamster("hamsters", level).m_21205_();
        Hamster hamster = new Hamster(null, level), sleeping = new Hamster(null, level), other = new Hamster(null, level);
        sleeping.sleeping = true;
        ItemEntity taken = new ItemEntity(level, bomb), full = new ItemEntity(level, bomb), asleep = new ItemEntity(level, bomb);
        ItemEntity flint = new ItemEntity(level, new ItemStack(Items.f_42409_, 1));
        // Order matters: taken fills the empty hand first, so full then meets an occupied hand and
        // must be refused.
        hamster.pickUpItem(taken);
        hamster.pickUpItem(full);
        sleeping.pickUpItem(asleep);
        other.pickUpItem(flint);
        // Beyond holding the same bomb object, the pickup must set 2.0F in slot 0 of f_21347_.
        assertTrue(taken.removed && hamster.m_21205_() == bomb && hamster.f_21347_[0] == 2.0F);
        assertTrue(sleeping.m_21205_().m_41619_() && other.m_21205_().m_41619_());
        assertFalse(full.removed || asleep.removed || flint.removed);
    }

    @BothMods
    void fireArmsAHamsterWithTheBombAgainAndAgain(String mod) {
        var hamster = lit(mod);
        assertTrue(nuke(hamster).hasEatenNuke());
        // Arming starts the puff value at 0.8F and plays SoundEvents.f_12512_ at the hamster's own
        // block position.
        assertEquals(0.8F, puff(hamster));
        assertEquals(hamster.m_20183_(), level.sounds.get(SoundEvents.f_12512_));
        // One tick takes the timer to 1 (see the save test), so reading 0 after a second light
        // with Items.f_42613_ shows that lighting again restarts the countdown.
        hamster.tick();
        Example.light(hamster, Items.f_42613_);
        assertEquals(0, nuke(hamster).getNukeTimer());
    }

    @BothMods
    void nothingElseArmsAndAClientLevelChangesNothing(String mod) {
        // client lives on a Level built with clientSide true, where lighting must not arm it.
        // otherItem is lit with a plain new Item.
        TamableAnimal otherItem = Example.hamster(mod, level), client = Example.hamster(mod, new Level(true));
        // noBomb is a bare hamster of the same mod, with no bomb in hand or inventory.
        TamableAnimal noBomb = mod.equals("spawn") ? new com.ninni.spawn.server.entity.Hamster(null, level) : new Hamster(null, level);
        Example.light(otherItem, new Item());
        Example.light(noBomb, Items.f_42409_);
        Example.light(client, Items.f_42409_);
        assertFalse(nuke(otherItem).hasEatenNuke() || nuke(noBomb).hasEatenNuke() || nuke(client).hasEatenNuke());
        // Even when forced into the armed state, a client-side hamster must not count down.
        // otherItem was never armed, so the two timers must add up to 0.
        nuke(client).setHasEatenNuke(true);
        client.tick();
        otherItem.tick();
        assertEquals(0, nuke(client).getNukeTimer() + nuke(otherItem).getNukeTimer());
    }

    @BothMods
    void countsDownToAnExplosionThatSirensWithin256PointAtOrGoesOffDying(String mod) {
        // Hamsters stand at 0,0,0 by default, so these sirens are 256 and 257 blocks away, and
        // only the first lies within the 256-block search.
        var near = Example.siren(level, new BlockPos(0, 0, 256));
        var far = Example.siren(level, new BlockPos(0, 0, 257));
        var hamster = lit(mod);
        for (int i = 0; i < 99; i++) hamster.tick();
        // After 99 ticks the puff value must read 0.8F + 98/300 ≈ 1.1267, and the hamster must
        // still be standing. The 100th tick sets it off.
        assertEquals(0.8F + 98 / 300F, puff(hamster));
        assertFalse(hamster.removed);
        // The modifier is set just before the final tick, and the explosion's size must then come
        // out as 2.5F.
        AlexsCaves.COMMON_CONFIG.nukeExplosionSizeModifier.set(2.5);
        hamster.tick();
        // The blast must both leave the hamster at 0 health or below and discard it.
        assertTrue(hamster.removed && hamster.m_21224_());
        assertSame(hamster, near.nearestBomb);
        assertNull(far.nearestBomb);
        assertEquals(hamster.m_20183_(), explosion().m_20183_());
        assertEquals(2.5F, explosion().size);
        var dying = lit(mod);
        // A hamster at 0 health goes off on its next tick, long before the countdown would end.
        dying.health = 0;
        dying.tick();
        assertTrue(dying.removed);
        assertNotNull(explosion());
    }

    @BothMods
    void savesAndLoadsTheCountdownAndKeepsItWithoutTheKeys(String mod) {
        TamableAnimal saved = lit(mod), loaded = Example.hamster(mod, level);
        // saved ticks once, so its timer is 1. Its tag then carries the armed state and the timer
        // into loaded.
        saved.tick();
        var tag = new CompoundTag();
        saved.addAdditionalSaveData(tag);
        loaded.readAdditionalSaveData(tag);
        // Reading an empty tag must leave saved's values untouched, so both hamsters stay armed
        // and their timers add up to 1 + 1 = 2.
        saved.readAdditionalSaveData(new CompoundTag());
        assertTrue(nuke(saved).hasEatenNuke() && nuke(loaded).hasEatenNuke());
        assertEquals(2, nuke(saved).getNukeTimer() + nuke(loaded).getNukeTimer());
    }

    @Test
    void spawnSwellsWithTheCountdownOnly() {
        var hamster = (com.ninni.spawn.server.entity.Hamster) lit("spawn");
        nuke(hamster).setHasEatenNuke(false);
        // Swelling follows the countdown only: 0 while unarmed, 0.505 at timer 50 with partial
        // tick 0.5, and capped at 1 by timer 150.
        assertEquals(0F, hamster.getSwelling(0.5F));
        nuke(hamster).setHasEatenNuke(true);
        nuke(hamster).setNukeTimer(50);
        assertEquals(0.505F, hamster.getSwelling(0.5F), 1e-6);
        nuke(hamster).setNukeTimer(150);
        assertEquals(1F, hamster.getSwelling(0.5F));
    }

    @BothMods
    void otherCodeDrivesTheCountdownThroughTheAccessor(String mod) {
        var hamster = Example.hamster(mod, level);
        // Setting the accessor directly, without lighting, must be enough: armed with the timer at
        // 99, a single tick explodes the hamster.
        nuke(hamster).setHasEatenNuke(true);
        nuke(hamster).setNukeTimer(99);
        hamster.tick();
        assertTrue(hamster.removed);
    }

    @Test
    void createNukeExplosionAddsASizedExplosionAtTheEntity() {
        Hamster hamster = new Hamster(null, level);
        hamster.pos = new BlockPos(5, 6, 7);
        AlexsCaves.COMMON_CONFIG.nukeExplosionSizeModifier.set(3.0);
        // The explosion must be placed at the entity's position, with a modifier of 3.0 giving a
        // size of 3F.
        Utils.createNukeExplosion(level, hamster);
        assertEquals(hamster.pos, explosion().m_20183_());
        assertEquals(3F, explosion().size);
    }
}
