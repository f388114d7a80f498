package ui.frmwork;

/**
 * An option of what the graphical views show, switched on and off in the preferences. Each
 * option is the visibility of the display element of its colour key: its name is the key's name,
 * which the preferences send with the change event (type 245) when the option is switched.
 */
public enum ViewOption {

    /**
     * The option's name comes from its colour key (see getName).
     */
    PLACED_INSTANCE(ColorKey.PLACED_INSTANCE);

    private final ColorKey colorKey;

    ViewOption(ColorKey colorKey) {
        this.colorKey = colorKey;
    }

    /** The display element whose visibility this option is. */
    public ColorKey getColorKey() {
        return colorKey;
    }

    public String getName() {
        // Renaming the colour key changes the name that the preferences send with the change
        // event.
        return colorKey.getName();
    }
}
