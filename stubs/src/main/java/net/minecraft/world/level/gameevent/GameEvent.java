// Stand-in for Minecraft's GameEvent: a named vibration-type event.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent f_157806_ = new GameEvent("eat");
}
