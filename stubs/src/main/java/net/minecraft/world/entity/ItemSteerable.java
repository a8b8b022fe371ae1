// Stand-in for Minecraft's ItemSteerable: a mount that can be boosted by a held item.
package net.minecraft.world.entity;

public interface ItemSteerable {
    boolean m_6746_();
}
