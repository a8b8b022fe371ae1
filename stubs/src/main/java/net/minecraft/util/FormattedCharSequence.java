// Stand-in for Minecraft's FormattedCharSequence: a line of text ready to draw.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = () -> "";

    String getString();
}
