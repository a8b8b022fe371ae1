// Stand-in for Minecraft's WalkAnimationState: limb-swing position and speed driven by movement.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    private float position;

    /** Eases the speed toward target by factor, then advances the position by the speed. */
    public void update(float target, float factor) {
        speed += (target - speed) * factor;
        position += speed;
    }

    public float m_267731_() { return speed; }

    public float m_267756_() { return position; }
}
