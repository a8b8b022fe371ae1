// Stand-in for Minecraft's ChestMenu: a chest-style menu over a container, opening/closing it for the player.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    /**
     * No slots are added, unlike Minecraft's ChestMenu, which lays out the container's and the
     * player's inventory slots.
     */
    public ChestMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        this.container = container;
        container.m_5856_(inventory.player);
    }

    public static ChestMenu m_39237_(int containerId, Inventory playerInventory, Container container) {
        return new ChestMenu(containerId, playerInventory, container);
    }

    public Container m_39261_() { return container; }

    @Override
    public void removed(Player player) {
        super.removed(player);
        container.m_5785_(player);
    }
}
