package ui.views;

import ui.utils.AppEnvironment;

/**
 * The layouts that the main window starts with (named as LayoutNames names them).
 */
public final class ViewDefaults {

    /** The layout of a memory interface (MIG) pin planning project: the I/O planning layout. */
    public static final String MIG_LAYOUT = "I/O Planning";

    /** The layout of the lab tools' hardware manager. */
    private static final String HARDWARE_MANAGER_LAYOUT = "Default Layout ";

    /**
     * Differs from HARDWARE_MANAGER_LAYOUT only by that name's trailing space; trimming either
     * makes the two layouts one name.
     */
    private static final String DEFAULT_LAYOUT = "Default Layout";

    private ViewDefaults() {
    }

    /**
     * The layout a new main window applies: the hardware manager's in the lab tools, else the
     * default layout.
     */
    public static String getDefaultLayout() {
        // Lab tools always get the hardware manager's layout.
        if (AppEnvironment.isLabtools()) {
            return HARDWARE_MANAGER_LAYOUT;
        }
        return DEFAULT_LAYOUT;
    }
}
