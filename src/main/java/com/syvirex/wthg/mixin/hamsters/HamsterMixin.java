/*
 * Adds a delayed nuclear detonation to the Hamster of the mod with id "hamsters" by injecting into
 * its methods. pickUpItem lets a hamster take an ACBlockRegistry nuclear bomb item into its
 * m_21205_ slot. mobInteract arms a hamster holding that item when the player uses either of two
 * items on it. From then on, each server tick grows PUFF_TICKS and advances the timer, and every
 * tenth tick it points nearby nuclear sirens at the hamster. The explosion fires when the timer
 * reaches 100. The flag and timer are synced entity data and are written to and read from NBT so
 * an armed hamster survives a reload.
 */
package com.syvirex.wthg.mixin.hamsters;

import com.github.alexmodguy.alexscaves.server.block.ACBlockRegistry;
import com.github.alexmodguy.alexscaves.server.block.blockentity.NuclearSirenBlockEntity;
import com.github.alexmodguy.alexscaves.server.block.poi.ACPOIRegistry;
import com.google.common.base.Predicates;
import com.llamalad7.mixinextras.sugar.Local;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;
import com.syvirex.wthg.utils.IHamsterAccessor;
import com.syvirex.wthg.utils.Utils;
import com.starfish_studios.hamsters.entity.Hamster;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoEntity;

@IfModLoaded("hamsters")
@Mixin(Hamster.class)
public abstract class HamsterMixin extends TamableAnimal implements GeoEntity, IHamsterAccessor{

    /**
     * Exists only to satisfy the TamableAnimal superclass constructor so the mixin class compiles.
     */
    protected HamsterMixin(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * All three accessors are registered against Hamster.class and only hold values once
     * defineSynchedData below has defined them.
     */
    private static final EntityDataAccessor<Float> PUFF_TICKS = SynchedEntityData.m_135353_(Hamster.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> HAS_EATEN_NUKE = SynchedEntityData.m_135353_(Hamster.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> NUKE_TIMER = SynchedEntityData.m_135353_(Hamster.class, EntityDataSerializers.f_135028_);

    /**
     * Runs after the hamster's own definitions and supplies the defaults that every getter reads
     * until a setter or a load overwrites them.
     */
    @Inject(at = @At("TAIL"), method = "defineSynchedData")
    protected void defineSynchedData(CallbackInfo ci) {
        this.f_19804_.m_135372_(PUFF_TICKS, 0.0F);
        this.f_19804_.m_135372_(HAS_EATEN_NUKE, false);
        this.f_19804_.m_135372_(NUKE_TIMER, 0);
    }

    /**
     * Keys must match the ones readAdditionalSaveData checks, or an armed hamster comes back
     * unarmed.
     */
    @Inject(at = @At("TAIL"), method = "addAdditionalSaveData")
    public void addAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        tag.m_128379_("HasEatenNuke", hasEatenNuke());
        tag.m_128405_("NukeTimer", getNukeTimer());
    }

    /**
     * Each key is checked first, so a tag lacking it keeps the defaults false and 0.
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
     * TAIL injection with the picked stack captured as a local, so the hamster's own pickup logic
     * has already run.
     */
    @Inject(at = @At("TAIL"), method = "pickUpItem")
    protected void pickUpItem(ItemEntity itemEntity, CallbackInfo ci, @Local ItemStack stack){
        // Takes the bomb only if m_5803_ is false, the m_21205_ stack passes m_41619_, and the
        // stack's item equals the nuclear bomb block's item.
        if (!this.m_5803_() && this.m_21205_().m_41619_() && stack.m_41720_().equals(ACBlockRegistry.NUCLEAR_BOMB.get().m_5456_())) {
            this.m_21053_(itemEntity);
            this.m_8061_(EquipmentSlot.MAINHAND, stack);
            // Sets the main-hand entry of f_21347_ to 2.0F, so the value stored for that slot is
            // 2.0F for this bomb.
            this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 2.0F;
            this.m_7938_(itemEntity, stack.m_41613_());
            itemEntity.m_146870_();
        }
    }

    /**
     * Only the server side (m_5776_ false) of an armed hamster runs the countdown, and setting
     * synced values there carries them to clients.
     */
    @Inject(at = @At("TAIL"), method = "tick")
    public void tick(CallbackInfo ci) {
        if(!this.m_9236_().m_5776_() && this.hasEatenNuke()){
            // Every 10 ticks, point nearby nuclear sirens at this hamster
            if((this.f_19797_ + this.m_19879_()) % 10 == 0){
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    getNearbySirens(serverLevel, 256).forEach(this::activateSiren);
                }
            }
            // PUFF_TICKS grows with the timer: at timer 0 it is 0.8, and at timer 99 it is 0.8 +
            // 99/300 = 1.13.
            this.f_19804_.m_135381_(PUFF_TICKS, 0.8F + this.getNukeTimer()/300f);
            int t = this.getNukeTimer() + 1;
            this.setNukeTimer(t);
            // Starting from timer 0 as set by mobInteract, the 100th armed tick produces t = 100
            // and detonates; m_21224_ being true triggers it earlier.
            if (t >= 100 || this.m_21224_()) {
                Utils.createNukeExplosion(this.m_9236_(), this);
                // After the explosion, the hamster takes Float.MAX_VALUE damage from a source
                // built by m_269036_ with itself as cause, then m_146870_ is called on it.
                this.m_6469_(this.m_269291_().m_269036_(this, null), Float.MAX_VALUE);
                this.m_146870_();
            }
        }
    }

    /**
     * Runs at HEAD without cancelling, so the hamster's own mobInteract still runs afterward with
     * the same player and hand.
     */
    @Inject(at = @At("HEAD"), method = "mobInteract")
    public void mobInteract(Player player, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        if (!this.m_9236_().m_5776_()) {
            if ((player.m_21120_(interactionHand).m_150930_(Items.f_42409_) || player.m_21120_(interactionHand).m_150930_(Items.f_42613_)) && this.m_21205_().m_150930_(ACBlockRegistry.NUCLEAR_BOMB.get().m_5456_())) {
                // Plays at the hamster's block position with volume 1.0 and pitch 0.5, then arms
                // the countdown from 0 and resets the puff to its starting 0.8.
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 0.5F);
                this.setHasEatenNuke(true);
                this.setNukeTimer(0);
                this.f_19804_.m_135381_(PUFF_TICKS, 0.8f);
            }
        }
    }

    /**
     * Getters and setters go straight to f_19804_, so they work only after defineSynchedData has
     * defined these accessors.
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
     * Positions whose block entity is not a NuclearSirenBlockEntity are ignored, as are positions
     * with no block entity.
     */
    private void activateSiren(BlockPos pos) {
        BlockEntity blockEntity = this.m_9236_().m_7702_(pos);
        if (blockEntity instanceof NuclearSirenBlockEntity nuclearSirenBlock) {
            nuclearSirenBlock.setNearestNuclearBomb(this);
        }
    }
    /**
     * Queries the level's POI manager for positions of the NUCLEAR_SIREN type within range of the
     * hamster's block position, in any occupancy; tick passes 256 as the range.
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
