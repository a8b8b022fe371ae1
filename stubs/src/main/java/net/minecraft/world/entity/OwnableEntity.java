// Stand-in for Minecraft's OwnableEntity: an entity with an owner UUID.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    UUID m_21805_();
}
