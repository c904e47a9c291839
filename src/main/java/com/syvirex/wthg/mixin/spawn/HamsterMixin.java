/*
 * Gives the Spawn mod's Hamster the same delayed nuclear detonation, injecting only when a mod
 * with id "spawn" is loaded. mobInteract arms the hamster when the player uses either of two items
 * on it while any slot of its m_35311_ container holds the ACBlockRegistry nuclear bomb item. The
 * PUFF_TICKS accessor is reused from the target class and only the armed flag and timer are added
 * as synced data. Each server tick while armed, the tick method advances the timer, alerts nearby
 * sirens every tenth tick and detonates at 100. getSwelling turns the same timer into a 0-to-1
 * value for the hamster's swelling.
 */
package com.syvirex.wthg.mixin.spawn;

import com.github.alexmodguy.alexscaves.server.block.ACBlockRegistry;
import com.github.alexmodguy.alexscaves.server.block.blockentity.NuclearSirenBlockEntity;
import com.github.alexmodguy.alexscaves.server.block.poi.ACPOIRegistry;
import com.google.common.base.Predicates;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;
import com.ninni.spawn.server.entity.Hamster;
import com.ninni.spawn.server.entity.common.JsonVariantHolder;
import com.syvirex.wthg.utils.IHamsterAccessor;
import com.syvirex.wthg.utils.Utils;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("spawn")
@Mixin(Hamster.class)
public abstract class HamsterMixin extends TamableAnimal implements InventoryCarrier, ContainerListener, HasCustomInventoryScreen, JsonVariantHolder, IHamsterAccessor {

    /**
     * Shadowed from the target class, which defines it, so defineSynchedData here does not define
     * it again.
     */
    @Shadow(remap = false) @Final private static EntityDataAccessor<Float> PUFF_TICKS;

    /**
     * Shadowed container accessor that mobInteract scans slot by slot for the bomb item.
     */
    @Shadow(remap = false) public abstract SimpleContainer m_35311_();

    /**
     * Exists only to satisfy the TamableAnimal superclass constructor so the mixin class compiles.
     */
    protected HamsterMixin(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Only the server side (m_5776_ false) of an armed hamster runs the countdown, and synced
     * writes there reach clients.
     */
    @Inject(at = @At("TAIL"), method = "tick")
    public void tick(CallbackInfo ci) {
        if (!this.m_9236_().m_5776_() && this.hasEatenNuke()) {
            // Every 10 ticks, point nearby nuclear sirens at this hamster
            if ((this.f_19797_ + this.m_19879_()) % 10 == 0) {
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    getNearbySirens(serverLevel, 256).forEach(this::activateSiren);
                }
            }
            // At timer 0 PUFF_TICKS is 0.8; at timer 99 it is 0.8 + 99/300 = 1.13.
            this.f_19804_.m_135381_(PUFF_TICKS, 0.8F + this.getNukeTimer() / 300f);
            int t = this.getNukeTimer() + 1;
            this.setNukeTimer(t);
            // Counting from timer 0, the 100th armed tick produces t = 100 and detonates; m_21224_
            // being true triggers it sooner.
            if (t >= 100 || this.m_21224_()) {
                Utils.createNukeExplosion(this.m_9236_(), this);
                // After the explosion the hamster takes Float.MAX_VALUE damage from a source built
                // by m_269036_ with itself as cause, then m_146870_ is called.
                this.m_6469_(this.m_269291_().m_269036_(this, null), Float.MAX_VALUE);
                this.m_146870_();
            }
        }
    }

    /**
     * Both accessors hold values only after defineSynchedData below defines them, since every
     * getter reads them from f_19804_.
     */
    private static final EntityDataAccessor<Boolean> HAS_EATEN_NUKE = SynchedEntityData.m_135353_(Hamster.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> NUKE_TIMER = SynchedEntityData.m_135353_(Hamster.class, EntityDataSerializers.f_135028_);

    /**
     * Runs after the target's own definitions, adding defaults false and 0 that stay until a
     * setter or a load changes them.
     */
    @Inject(at = @At("TAIL"), method = "defineSynchedData")
    protected void defineSynchedData(CallbackInfo ci) {
        this.f_19804_.m_135372_(HAS_EATEN_NUKE, false);
        this.f_19804_.m_135372_(NUKE_TIMER, 0);
    }

    /**
     * Keys must match those checked in readAdditionalSaveData, or an armed hamster loads unarmed.
     */
    @Inject(at = @At("TAIL"), method = "addAdditionalSaveData")
    public void addAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        tag.m_128379_("HasEatenNuke", hasEatenNuke());
        tag.m_128405_("NukeTimer", getNukeTimer());
    }

    /**
     * Missing keys are skipped, so such a tag keeps the defaults false and 0.
     */
    @Inject(at = @At("TAIL"), method = "readAdditionalSaveData")
    public void readAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        if (tag.m_128441_("HasEatenNuke")) {
            setHasEatenNuke(tag.m_128471_("HasEatenNuke"));
        }
        if (tag.m_128441_("NukeTimer")) {
            setNukeTimer(tag.m_128451_("NukeTimer"));
        }
    }

    /**
     * Cancellable TAIL injection that replaces whatever swelling value the original computed.
     */
    @Inject(at = @At("TAIL"), method = "getSwelling", remap = false, cancellable = true)
    public void getSwelling(float partialTick, CallbackInfoReturnable<Float> cir) {
        // An unarmed hamster always reports 0, whatever the original value was.
        if(!this.hasEatenNuke()) {
            cir.setReturnValue(0f);
        }
        else {
            // Adding partialTick smooths the value between ticks: timer 50 with partialTick 0.5
            // gives 50.5 / 100 = 0.505.
            float t = (this.getNukeTimer() + partialTick) / 100f;
            // Bounded by 0 and 1 through m_14036_, so timer 100 with any partialTick still yields
            // 1.
            t = Mth.m_14036_(t, 0f, 1f);
            cir.setReturnValue(t);
        }
    }

    /**
     * Runs at HEAD without cancelling, so the hamster's own interaction still runs afterward.
     */
    @Inject(at = @At("HEAD"), method = "mobInteract")
    public void mobInteract(Player player, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        if (!this.m_9236_().m_5776_()) {
            if ((player.m_21120_(interactionHand).m_150930_(Items.f_42409_) || player.m_21120_(interactionHand).m_150930_(Items.f_42613_))) {
                // Checks every slot of the container, not only the first match.
                for (int i = 0; i < this.m_35311_().m_6643_(); i++){
                    if(this.m_35311_().m_8020_(i).m_41720_().equals(ACBlockRegistry.NUCLEAR_BOMB.get().m_5456_())){
                        // The arming block runs once per matching slot, so two bomb stacks play
                        // the sound twice and reset the timer to 0 twice in the same call.
                        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 0.5F);
                        this.setHasEatenNuke(true);
                        this.setNukeTimer(0);
                        this.f_19804_.m_135381_(PUFF_TICKS, 0.8f);
                    }
                }
            }
        }
    }

    /**
     * Getters and setters work only after defineSynchedData has defined these accessors.
     */
    public boolean hasEatenNuke() {
        return this.f_19804_.m_135370_(HAS_EATEN_NUKE);
    }

    public void setHasEatenNuke(boolean value) {
        this.f_19804_.m_135381_(HAS_EATEN_NUKE, value);
    }

    public int getNukeTimer() {
        return this.f_19804_.m_135370_(NUKE_TIMER);
    }

    public void setNukeTimer(int ticks) {
        this.f_19804_.m_135381_(NUKE_TIMER, ticks);
    }

    /**
     * Block entities that are not a NuclearSirenBlockEntity, or a missing one, are ignored.
     */
    private void activateSiren(BlockPos pos) {
        BlockEntity blockEntity = this.m_9236_().m_7702_(pos);
        if (blockEntity instanceof NuclearSirenBlockEntity nuclearSirenBlock) {
            nuclearSirenBlock.setNearestNuclearBomb(this);
        }
    }
    /**
     * Queries the POI manager for NUCLEAR_SIREN positions within range of the hamster's block
     * position in any occupancy; tick passes 256.
     */
    private Stream<BlockPos> getNearbySirens(ServerLevel world, int range) {
        PoiManager poiManager = world.m_8904_();
        return poiManager.m_27138_(
                        poiTypeHolder -> poiTypeHolder.m_203565_(ACPOIRegistry.NUCLEAR_SIREN.getKey()),
                        Predicates.alwaysTrue(),
                        this.m_20183_(),
                        range,
                        PoiManager.Occupancy.ANY
                );
    }
}
