package net.melreno.paragonandroid.printer;

/** ESC/POS commands for printers that are not driven through the Woosim SDK. */
public class DefaultPrinterCommands {
    /** ESC a n: justify the following lines left (0), centre (1) or right (2). */
    public static final byte[] ESC_ALIGN_LEFT = {0x1b, 0x61, 0x00};
    public static final byte[] ESC_ALIGN_CENTER = {0x1b, 0x61, 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = {0x1b, 0x61, 0x02};
}
