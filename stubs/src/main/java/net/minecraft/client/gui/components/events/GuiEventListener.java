// Stand-in for Minecraft's GuiEventListener: key and character input, declined by default.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }
}
