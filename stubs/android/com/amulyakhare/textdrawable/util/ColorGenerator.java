/*
 * Stand-in for com.amulyakhare.textdrawable.util.ColorGenerator, which no registry here serves:
 * picks one colour of a fixed set at random. Only the members that the app calls.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {

    // Mid-tone material colours, dark enough for white text.
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB, 0xFF1E88E5,
            0xFF00897B, 0xFF43A047, 0xFFF4511E, 0xFF6D4C41, 0xFF546E7A});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
