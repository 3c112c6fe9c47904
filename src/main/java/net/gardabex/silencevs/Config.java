/*
 * Holds an empty config spec, which the test expects to be registered at startup.
 */
package net.gardabex.silencevs;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config
{
    static final ForgeConfigSpec SPEC = new ForgeConfigSpec.Builder().build();
}
