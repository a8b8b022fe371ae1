// Stand-in for Minecraft's EntityDataAccessor: a synced entity data key (id and value type).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
