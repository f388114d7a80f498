package ui.views.schematic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.frmwork.Preferences;

/**
 * The display options of a canvas (what its schematic shows besides the blocks: pin attributes,
 * debug marks, hidden nets, ...), by name, with their labels; their values are kept in the
 * preferences. While the helper is not active, the canvas draws without them.
 */
public class EventHelper {
    /**
     * Insertion order is the order in which the options are listed in the dialog.
     */
    private static final Map<String, String> OPTIONS = new LinkedHashMap<>();
    static {
        OPTIONS.put("SHOW_DISPLAY_STRING_NAMES", "Display Names");
        OPTIONS.put("DISPLAY_SIGNAL_NAMES", "Signal Names");
        OPTIONS.put("SHOW_PIN_AUTOMATION_MISSING", "Pins Missing Automation");
        OPTIONS.put("SHOW_MARK_DEBUG", "Debug Marks");
        OPTIONS.put("SHOW_PINS_OF_HIDDEN_NETS", "Pins of Hidden Nets");
        OPTIONS.put("SHOW_TIE_OFF", "Tie-Off Values");
        OPTIONS.put("SHOW_HARDENED_CONNECTIONS", "Hardened Connections");
    }

    private final SchematicView view;
    private boolean active = true;

    public EventHelper(SchematicView view) {
        this.view = view;
    }

    /** Whether the canvas draws its display options now. */
    public boolean isActive() {
        // A dead view reports inactive even when active is set.
        return active && !view.isDead();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The names of the display options. */
    public List<String> getOptionNames() {
        // Returns a copy, so callers cannot change the set of options.
        return new ArrayList<>(OPTIONS.keySet());
    }

    /** The label that the option is offered under. */
    public String getOptionLabel(String name) {
        String label = OPTIONS.get(name);
        // An unknown name is shown as its own label.
        return label != null ? label : name;
    }

    public boolean isOptionEnabled(String name) {
        // An option that was never set is off.
        return view.getBooleanSetting(name, false);
    }

    /** Sets the option for the canvas and keeps it in the preferences. */
    public void setOptionEnabled(String name, boolean enabled) {
        // The value goes to the view and to the preferences, so it also holds for later canvases.
        view.setBooleanSetting(name, enabled);
        Preferences.getInstance().setBooleanPreference(name, enabled);
    }
}
