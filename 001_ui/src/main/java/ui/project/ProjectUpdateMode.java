/*
 * Source-management update modes, each pairing a native id from dai with a display caption, two
 * behavior flags and a UiStrings resource. ALL turns on both automatic update and automatic
 * compile order, DISPLAY_ONLY turns on only automatic update, and NONE and UNKNOWN turn on
 * neither.
 */
package ui.project;

import ui.data.design.dai;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;

public enum ProjectUpdateMode {
    ALL(
            dai.get_HDDATypes_SMM_ALL(),
            "Automatic Update and Compile Order",
            true,
            true,
            UiStrings.Project_AUTOMATIC_UPDATE_AND_COMPILE_ORDER
    ),
    DISPLAY_ONLY(
            dai.get_HDDATypes_SMM_DISPLAY_ONLY(),
            "Automatic Update, Manual Compile Order",
            true,
            false,
            UiStrings.Project_AUTOMATIC_UPDATE_MANUAL_COMPILE_ORDER
    ),
    NONE(
            dai.get_HDDATypes_SMM_NONE(),
            "No Update, Manual Compile Order",
            false,
            false,
            UiStrings.Project_NO_UPDATE_MANUAL_COMPILE_ORDER
    ),
    UNKNOWN(
            dai.get_HDDATypes_SMM_UNKNOWN(),
            "Unknown",
            false,
            false,
            UiStrings.Project_UNKNOWN
    );

    /**
     * Expects the constant name, not the caption: fromName("DISPLAY_ONLY") works, while
     * fromName("Unknown") makes Enum.valueOf throw IllegalArgumentException.
     */
    public static ProjectUpdateMode fromName(String name) {
        return Enum.valueOf(ProjectUpdateMode.class, name);
    }

    private int id;

    private boolean autoUpdate;
    private boolean autoCompileOrder;
    /**
     * Caption text returned by getName; it differs from the constant's name().
     */
    private String m_name;
    private Resource m_resource;

    ProjectUpdateMode(int id, String name, boolean autoUpdate, boolean autoCompileOrder, Resource resource) {
        this.id = id;
        m_name = name;
        this.autoUpdate = autoUpdate;
        this.autoCompileOrder = autoCompileOrder;
        m_resource = resource;
    }

    public static ProjectUpdateMode fromId(int id) {
        // The first constant whose native id matches wins; an unmatched id maps to UNKNOWN.
        for (ProjectUpdateMode m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return UNKNOWN;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return m_name;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public boolean isAutoCompileOrder() {
        return autoCompileOrder;
    }

    public Resource getResource() {
        return m_resource;
    }
}
