/*
 * Network message carrying three doubles, which the receiving client builds into a Vec3 and sets
 * on its local player through m_20256_. The buffer constructor reads X, Y and Z in the same order
 * toBytes writes them, so the two must change together. handle queues the work on the main thread
 * with enqueueWork and reports the packet as handled at once. handleClient does nothing when there
 * is no local player.
 */
package it.callefen.holidayupdate.networking.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class EntityVelocityPacket {
    private final double velocityX;
    private final double velocityY;
    private final double velocityZ;

    public EntityVelocityPacket(FriendlyByteBuf buf) {
        velocityX = buf.readDouble();
        velocityY = buf.readDouble();
        velocityZ = buf.readDouble();
    }

    public EntityVelocityPacket(double velocityX, double velocityY, double velocityZ) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(velocityX);
        buf.writeDouble(velocityY);
        buf.writeDouble(velocityZ);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        // The queued task runs later on the main thread, so true is returned before the velocity
        // is applied.
        ctx.get().enqueueWork(this::handleClient);
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private void handleClient() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            Vec3 velocity = new Vec3(velocityX, velocityY, velocityZ);
            Minecraft.m_91087_().f_91074_.m_20256_(velocity);
        }
    }
}
