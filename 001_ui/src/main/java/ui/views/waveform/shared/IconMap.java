package ui.views.waveform.shared;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.ImageIcon;

import ui.icons.IconSet;

/**
 * The icons of the waveform viewer's menus by the names that the executive gives them: the name
 * of each waveform icon without its "waveform_" prefix ("add_marker", "next_transition"), and the
 * full lower-case name of every other icon.
 */
class IconMap extends HashMap<String, ImageIcon> {
    private static final long serialVersionUID = 1L;
    private static final String PREFIX = "waveform_";

    IconMap() {
        for (IconSet icon : IconSet.values()) {
            String name = icon.name().toLowerCase(Locale.ROOT);
            if (name.startsWith(PREFIX)) {
                // Example: WAVEFORM_ADD_MARKER is stored as "add_marker" and, below, as
                // "waveform_add_marker". put lets a waveform icon replace any other icon already
                // stored under the short name.
                put(name.substring(PREFIX.length()), icon.getIcon());
            }
            // putIfAbsent keeps a short name that a waveform icon took earlier.
            putIfAbsent(name, icon.getIcon());
        }
    }
}
