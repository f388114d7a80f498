package ui.views.schematic;

/**
 * The keys of the canvas commands that change the text size of the selected comment, as the
 * shortcut settings register them.
 */
public final class IpStatusRecord {
    /**
     * These strings are the keys themselves, so they must stay as the shortcut settings have them.
     */
    public static final String increaseTextSizeKey = "rsb_increase_comment_text_size";
    public static final String decreaseTextSizeKey = "rsb_decrease_comment_text_size";

    private IpStatusRecord() {
    }
}
