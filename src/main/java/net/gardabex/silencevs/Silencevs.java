/*
 * Forge mod entry point that registers itself on the Forge event bus and a common config, and
 * installs the shared log filter on dedicated servers. The silencevs reload command rereads the
 * filter file through logFilter, which is set in the constructor or, failing that, at server
 * start. Client setup only writes a log line.
 */
package net.gardabex.silencevs;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(Silencevs.MODID)
public class Silencevs
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "silencevs";

    private static final Logger LOGGER = LogUtils.getLogger();

    private LogFilter logFilter;

    public Silencevs()
    {
        FMLJavaModLoadingContext.get().getModEventBus();

        // Registering the instance lets its non-static subscriber methods receive the command
        // registration and server starting events.
        MinecraftForge.EVENT_BUS.register(this);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // On any other distribution logFilter stays null, and the reload command then answers with
        // the "not initialized" error.
        if (FMLEnvironment.dist.isDedicatedServer()) {
            logFilter = LogFilter.installOrGet();
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Builds "silencevs reload"; the requires check on the source, called with 3, gates the
        // root literal and therefore the reload subcommand too.
        event.getDispatcher().register(LiteralArgumentBuilder.<CommandSourceStack>literal("silencevs")
            .requires(cs -> cs.m_6761_(3))
            .then(LiteralArgumentBuilder.<CommandSourceStack>literal("reload")
                .executes(ctx -> {
                    if (logFilter != null) {
                        logFilter.reload();
                        // Confirms to the command source that the file was reread.
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Silencevs log filter reloaded."), true);
                    } else {
                        ctx.getSource().m_81352_(Component.m_237113_("Log filter not initialized (server only)."));
                    }
                    // Returns 1 in both branches, so the command counts as run even when no filter
                    // exists.
                    return 1;
                })
            )
        );
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("HELLO from server starting");
        // Second chance to install if the constructor did not; installOrGet returns any existing
        // instance, so no duplicate filter is attached.
        if (FMLEnvironment.dist.isDedicatedServer() && logFilter == null) {
            logFilter = LogFilter.installOrGet();
        }
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * Through the annotation this static method is registered on the mod bus for the client
         * distribution only.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
        }
    }
}
