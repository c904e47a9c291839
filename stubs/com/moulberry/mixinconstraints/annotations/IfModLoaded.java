// MixinConstraints stand-in
package com.moulberry.mixinconstraints.annotations;

public @interface IfModLoaded {
    String value();
}
