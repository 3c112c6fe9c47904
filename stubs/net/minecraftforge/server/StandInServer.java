// Stands in for the game with the Forge loader, with a console.
package net.minecraftforge.server;

import java.util.Scanner;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import net.gardabex.silencevs.Silencevs;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.slf4j.Logger;

public class StandInServer {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static CommandDispatcher<CommandSourceStack> dispatcher;

    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0;
        Configurator.setRootLevel(Level.INFO);
        FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        var bus = MinecraftForge.EVENT_BUS = new EventBus();
        new Silencevs();
        if (client) {
            var modBus = FMLJavaModLoadingContext.get().getModEventBus();
            // The class is registered without checking its annotation's dists, which Forge does
            // check.
            modBus.register(Silencevs.ClientModEvents.class);
            modBus.post(new FMLClientSetupEvent());
        }
        dispatcher = new CommandDispatcher<>();
        bus.post(new RegisterCommandsEvent(dispatcher));
        bus.post(new ServerStartingEvent());
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            try {
                // Only lines starting with a slash run as commands, and all other lines are
                // logged, whereas the game's server console runs every line as a command.
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(4, LOGGER::info));
                } else {
                    LOGGER.info(line);
                }
            } catch (RuntimeException e) {
                LOGGER.error("Command failed: " + e);
            }
        }
    }
}
