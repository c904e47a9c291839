// "spawn" mod stand-in
package com.ninni.spawn.server.entity.common;

public interface JsonVariantHolder {}
