// Stand-in for Minecraft's AbstractWidget: a positioned, labelled widget that can be active or not.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public int x, y, width, height;
    public Component message;
    public boolean f_93623_ = true;
    public boolean visible = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the label and box are recorded, and hover state is not tracked here, unlike
        // Minecraft's render.
        if (visible) guiGraphics.add("widget", message.getString(), x, y, width, height, f_93623_ ? -1 : -6250336);
    }
}
