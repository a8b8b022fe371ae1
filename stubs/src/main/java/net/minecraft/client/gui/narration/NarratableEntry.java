// Stand-in for Minecraft's NarratableEntry: marker for widgets the narrator can read.
package net.minecraft.client.gui.narration;

/**
 * Empty here; Minecraft's interface declares narration methods.
 */
public interface NarratableEntry {
}
