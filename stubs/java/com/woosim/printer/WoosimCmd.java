// Stand-in for com.woosim.printer.WoosimCmd (Woosim printer SDK, not served here): only the members the
// app calls. Each returns the ESC/POS command bytes its name says.
package com.woosim.printer;

public final class WoosimCmd {
    private static final byte ESC = 0x1B, GS = 0x1D;

    private WoosimCmd() {
    }

    /** ESC @: clears the buffer and resets the printer settings. */
    public static byte[] initPrinter() {
        return new byte[]{ESC, '@'};
    }

    /** LF: prints the buffer and feeds one line. */
    public static byte[] printData() {
        return new byte[]{0x0A};
    }

    /** ESC L: page mode. */
    public static byte[] setPageMode() {
        return new byte[]{ESC, 'L'};
    }

    /** ESC S: back to standard mode, dropping the page buffer. */
    public static byte[] PM_setStdMode() {
        return new byte[]{ESC, 'S'};
    }

    /** FF: prints the page buffer and returns to standard mode. */
    public static byte[] PM_printStdMode() {
        return new byte[]{0x0C};
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static byte[] setTextAlign(int align) {
        return new byte[]{ESC, 'a', (byte) align};
    }

    /** ESC 3 n: line spacing in dots. */
    public static byte[] setLineSpace(int dots) {
        return new byte[]{ESC, '3', (byte) dots};
    }

    /** ESC SP n: right-side character spacing in dots. */
    public static byte[] setCharacterSpace(int dots) {
        return new byte[]{ESC, ' ', (byte) dots};
    }

    /**
     * ESC E (emphasis), ESC - (underline), GS B (reverse), ESC M (font by charSize) and GS ! (width and
     * height multiplied by magnification + 1).
     */
    public static byte[] setTextStyle(boolean emphasis, boolean underline, boolean reverse, int charSize, int magnification) {
        int m = magnification & 0x07;
        return new byte[]{
                ESC, 'E', (byte) (emphasis ? 1 : 0),
                ESC, '-', (byte) (underline ? 1 : 0),
                GS, 'B', (byte) (reverse ? 1 : 0),
                ESC, 'M', (byte) charSize,
                GS, '!', (byte) ((m << 4) | m)};
    }
}
