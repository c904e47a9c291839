// MixinConstraints stand-in: the config plugin that makes @IfModLoaded count
package com.moulberry.mixinconstraints;

import com.moulberry.mixinconstraints.annotations.IfModLoaded;
import host.Agent;
import java.util.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.extensibility.*;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.util.Annotations;

public class ModLoadedPlugin implements IMixinConfigPlugin {
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        try {
            AnnotationNode mod = Annotations.getInvisible(MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName), IfModLoaded.class);
            // Only an @IfModLoaded on the mixin class is checked here, against Agent.mods;
            // MixinConstraints reads more annotations.
            return mod == null || Agent.mods.contains(Annotations.<String>getValue(mod));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onLoad(String mixinPackage) {}
    public String getRefMapperConfig() { return null; }
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}
    public List<String> getMixins() { return null; }
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
