package ui.icons;

/**
 * An icon of the program's icon set (see IconSet), as tables take it for an icon column.
 */
public interface AppIcon {

    /** The size of the small icons, which an icon column is made wide enough to show. */
    static int getIconSize() {
        // Always 16, the small size from IconSet, whatever the icon.
        return IconSet.getIconHeight();
    }
}
