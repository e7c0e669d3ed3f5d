package com.jetbrains.rd.platform.codeWithMe.frames;

import java.util.Arrays;

/** Clears buffers that held connection data. */
public final class BufferClearer {
    /**
     * Private, so the class is used only through its static method.
     */
    private BufferClearer() {
    }

    /**
     * Zeroes every element in place; the array keeps its length.
     */
    public static void clear(int[] buffer) {
        Arrays.fill(buffer, 0);
    }
}
