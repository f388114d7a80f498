package ui.views.schematic;

import java.util.Arrays;
import java.util.List;

import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;

/**
 * The groupings and show options of the address editor: each is a check box of the Group By panel
 * (or of the view's settings), kept in the preference of its key.
 */
public enum PinGroup {
    /**
     * Each constant takes a display name, preference key, default, description and resource; only
     * Master Interfaces has a resource. Saved choices are looked up by key, so renaming a key
     * drops them.
     */
    SHOW_ADDRESS_SPACES("Address Spaces", "RSB_ADDRESS_EDITOR_GROUP_BY_ADDRESS_SPACES", true,
            "Group the paths by the address spaces of the masters", null),
    SHOW_NETWORKS("Networks", "RSB_ADDRESS_EDITOR_GROUP_BY_NETWORKS", true,
            "Group the paths by the networks that connect them", null),
    /**
     * Master Blocks is the only option that is off by default.
     */
    SHOW_MASTER_BLOCKS("Master Blocks", "RSB_ADDRESS_EDITOR_GROUP_BY_MASTER_BLOCKS", false,
            "Group the paths by the blocks of the masters", null),
    SHOW_MASTER_INTERFACES("Master Interfaces", "RSB_ADDRESS_EDITOR_GROUP_BY_MASTER_INTERFACES", true,
            "Group the paths by the interfaces of the masters", ResourceStrings.SystemBuilderMenu_GROUP_BY_MASTER_INTERFACES),
    /**
     * The last three are show options, not groupings, so getGroups() leaves them out.
     */
    SHOW_EXCLUDED_GROUPS("Excluded", "RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS", true,
            "Show the excluded segments in a group of their own", null),
    SHOW_UNASSIGNED_GROUPS("Unassigned", "RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS", true,
            "Show the unassigned slaves in a group of their own", null),
    SHOW_UNCONNECTED_GROUPS("Unconnected", "RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS", true,
            "Show the unconnected paths in a group of their own", null);

    private final String name;
    private final String preferenceKey;
    private final boolean defaultValue;
    private final String description;
    private final Resource resource;

    PinGroup(String name, String preferenceKey, boolean defaultValue, String description, Resource resource) {
        this.name = name;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
        this.description = description;
        this.resource = resource;
    }

    /** The groupings that the Group By panel offers, in its order. */
    public static List<PinGroup> getGroups() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(SHOW_ADDRESS_SPACES, SHOW_NETWORKS, SHOW_MASTER_BLOCKS, SHOW_MASTER_INTERFACES);
    }

    public String getName() {
        return name;
    }

    public String getPreferenceKey() {
        return preferenceKey;
    }

    /** The key that the option is stored under. */
    public String getKey() {
        // Gives the same value as getPreferenceKey().
        return preferenceKey;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public Resource getResource() {
        return resource;
    }
}
