// Stand-in for Minecraft's AbstractContainerMenu: an open container screen's server-side state.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    /** Called when the player closes the menu. */
    public void removed(Player player) {
    }
}
