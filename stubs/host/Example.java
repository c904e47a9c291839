// Stand-in host, the example: the game's part for one hamster and its bomb.
package host;

import com.github.alexmodguy.alexscaves.server.block.ACBlockRegistry;
import com.github.alexmodguy.alexscaves.server.block.blockentity.NuclearSirenBlockEntity;
import com.github.alexmodguy.alexscaves.server.block.poi.ACPOIRegistry;
import com.github.alexmodguy.alexscaves.server.entity.item.NuclearExplosionEntity;
import com.syvirex.wthg.utils.IHamsterAccessor;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;

public class Example {
    public static void main(String[] args) throws Exception {
        Class<?> mod = Class.forName("com.syvirex.wthg.WheredTheHamsterGo");
        mod.getConstructor().newInstance();
        System.out.println("Constructed mod " + mod.getAnnotation(Mod.class).value());
        ServerLevel level = new ServerLevel();
        NuclearSirenBlockEntity siren = siren(level, new BlockPos(40, 0, 0));
        TamableAnimal hamster = hamster(args[0], level);
        hamster.pos = new BlockPos(2, 64, 3);
        light(hamster, Items.f_42409_);
        IHamsterAccessor nuke = (IHamsterAccessor) hamster;
        while (!hamster.removed) {
            if (nuke.getNukeTimer() % 10 == 0) System.out.println("armed " + nuke.hasEatenNuke() + ", timer " + nuke.getNukeTimer());
            hamster.tick();
        }
        NuclearExplosionEntity explosion = (NuclearExplosionEntity) level.entities.get(level.entities.size() - 1);
        System.out.printf("siren points at the hamster: %b%nnuclear explosion at %s, size %s%nhamster removed: %b%n",
                siren.nearestBomb == hamster, explosion.m_20183_(), explosion.size, hamster.removed);
    }

    public static NuclearSirenBlockEntity siren(ServerLevel level, BlockPos pos) {
        level.m_8904_().pois.put(pos, new Holder<>(ACPOIRegistry.NUCLEAR_SIREN.getKey()));
        NuclearSirenBlockEntity siren = new NuclearSirenBlockEntity();
        level.blockEntities.put(pos, siren);
        return siren;
    }

    // The bomb as the game gives it: hamsters picks it up, spawn keeps it in its inventory.
    public static TamableAnimal hamster(String mod, Level level) {
        ItemStack bomb = new ItemStack(ACBlockRegistry.NUCLEAR_BOMB.get().m_5456_(), 1);
        TamableAnimal hamster;
        if (mod.equals("spawn")) {
            com.ninni.spawn.server.entity.Hamster spawnHamster = new com.ninni.spawn.server.entity.Hamster(null, level);
            spawnHamster.m_35311_().items[2] = bomb;
            hamster = spawnHamster;
        } else {
            hamster = new com.starfish_studios.hamsters.entity.Hamster(null, level);
            hamster.pickUpItem(new ItemEntity(level, bomb));
        }
        level.m_7967_(hamster);
        return hamster;
    }

    public static void light(TamableAnimal hamster, Item item) {
        Player player = new Player(hamster.m_9236_());
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item, 1));
        hamster.mobInteract(player, InteractionHand.MAIN_HAND);
    }
}
