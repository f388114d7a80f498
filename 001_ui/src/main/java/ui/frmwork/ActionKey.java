package ui.frmwork;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

/**
 * The key of a command: its caption, the key string that names it in shortcuts and scripts, the
 * resource of its description, its icon and its category. Views register an ActionHandler for
 * each key they can run; menus, toolbars and shortcuts find the handler through the key.
 *
 * <p>The command tables answer the same questions under several names. Each group of default
 * methods below forwards in a ring, so a table has to override at least one method of each ring
 * (the caption ring, the tooltip ring, the icon-set ring and the menu-icon ring).
 */
public interface ActionKey {

    /** The key string, for example "open_project". */
    String getKey();

    /** The caption as written in the table, mnemonic markers included. */
    String getCaption();

    /** The caption qualified by its category, for example "File | Open Project...". */
    String getFullName();

    /** The resource of the description, or null. */
    Resource getResource();

    /** The description, empty when the command has no resource. */
    String getDescription();

    Icon getSmallIcon();

    Icon getLargeIcon();

    CommandCategory getCategory();

    // -------------- Caption ring --------------

    /** The caption, localized when asked. */
    default String getTitle(boolean localized) {
        // If no method of the ring is overridden, getTitle and getLabel call each other until a
        // StackOverflowError.
        return getLabel(localized);
    }

    /** The caption; with stripMnemonic set, without its mnemonic marker. */
    default String getLabel(boolean stripMnemonic) {
        // The flag changes meaning on the way: getLabel passes stripMnemonic on as getTitle's
        // localized flag, and getTitle passes its flag back as stripMnemonic.
        return getTitle(stripMnemonic);
    }

    default String getText(boolean localized) {
        return getTitle(localized);
    }

    default String getName(boolean localized) {
        return getTitle(localized);
    }

    default String getDisplayName(boolean localized) {
        return getTitle(localized);
    }

    default String getDisplayText(boolean localized) {
        return getTitle(localized);
    }

    default String getMenuCaption(boolean localized) {
        return getTitle(localized);
    }

    default String getDialogTitle(boolean localized) {
        return getTitle(localized);
    }

    default String getDisplayName() {
        // Outside the ring: it asks getTitle for the localized caption, so it ends wherever the
        // caption ring does.
        return getTitle(true);
    }

    // -------------- Tooltip ring --------------

    default String getTooltip() {
        // The three tooltip methods call each other in a circle. Without an override, a call never
        // returns and ends in a StackOverflowError.
        return getToolTip();
    }

    default String getToolTip() {
        return getToolTipText();
    }

    default String getToolTipText() {
        return getTooltip();
    }

    // -------------- Icon-set ring --------------

    /** The icon set of the command, or null when it has none. */
    default IconSet getIconSet() {
        return getIconId();
    }

    default IconSet getIconId() {
        return getIcon();
    }

    default IconSet getIcon() {
        return getIconSet();
    }

    /**
     * Not part of the ring: it ends wherever getIconSet does.
     */
    default IconSet getIconKey() {
        return getIconSet();
    }

    // -------------- Menu-icon ring --------------

    default Icon getMenuIcon() {
        // getMenuIcon and getMediumIcon call each other, so one of them must be overridden.
        return getMediumIcon();
    }

    default Icon getMediumIcon() {
        return getMenuIcon();
    }

    /** The icon that a toggle button shows while it is selected, or null. */
    default Icon getToggleIcon() {
        // A command without an icon set has no toggle icon. This call needs the icon-set ring to
        // end.
        IconSet icons = getIconSet();
        return icons == null ? null : icons.getToggleIcon();
    }

    /** What kind of command this is; see CommandCategory.isInternal. */
    default CommandCategory getDescriptor() {
        return getCategory();
    }
}
