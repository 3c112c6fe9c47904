// Stands in for the game's command source.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.Component;

public record CommandSourceStack(int level, Consumer<String> output) {
    public boolean m_6761_(int needed) { return level >= needed; }

    public void m_288197_(Supplier<Component> message, boolean broadcast) { m_81352_(message.get()); }

    public void m_81352_(Component message) { output.accept(message.text()); }
}
