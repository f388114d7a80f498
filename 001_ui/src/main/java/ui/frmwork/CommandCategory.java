package ui.frmwork;

import ui.data.timing.constraints.model.ConstraintEntry;

/**
 * The group a command belongs to. The parent is the group's name in the shortcut editor and in
 * qualified command names ("File | Open Project..."); the suffix is appended to a command key to
 * name its node in that group. Menu categories are the groups of the main menu bar. The groups of
 * the timing constraint commands are the group entries of the timing constraint tree.
 */
public enum CommandCategory implements ConstraintEntry {

    /**
     * The third argument marks the groups of the main menu bar. Only FILE through HELP set it.
     */
    FILE("File", "_file", true),
    EDIT("Edit", "_edit", true),
    VIEW("View", "_view", true),
    TOOLS("Tools", "_tools", true),
    REPORTS("Reports", "_reports", true),
    RUN("Run", "_run", true),
    WINDOW("Window", "_window", true),
    LAYOUT("Layout", "_layout", true),
    HELP("Help", "_help", true),
    DEBUG("Debug", "_debug", false),
    DEBUG_INTERNAL("Debug Internal", "_debug_internal", false),
    DESIGN_RUNS("Design Runs", "_design_runs", false),
    DEVICE("Device", "_device", false),
    IO_PORTS("I/O Ports", "_io_ports", false),
    IPI("IP Integrator", "_ipi", false),
    NETLIST("Netlist", "_netlist", false),
    PACKAGE("Package", "_package", false),
    PROPERTIES("Properties", "_properties", false),
    SCHEMATIC("Schematic", "_schematic", false),
    SIMULATION("Simulation", "_simulation", false),
    TEXT_EDITOR("Text Editor", "_text_editor", false),
    /** Commands that get no keyboard shortcut. */
    NO_SHORTCUT("Other", "_other", false),
    /**
     * NO_SHORTCUT has the same parent "Other" and suffix "_other" as this constant, so both print
     * and name their nodes alike. Only the constant itself tells them apart.
     */
    OTHER("Other", "_other", false),
    // The groups of the timing constraint commands (see the timing constraints panel).
    CLOCKS("Clocks", "_clocks", false),
    INPUTS("Inputs", "_inputs", false),
    OUTPUTS("Outputs", "_outputs", false),
    ASSERTIONS("Assertions", "_assertions", false),
    EXCEPTIONS("Exceptions", "_exceptions", false),
    OTHERS("Others", "_others", false);

    private final String parent;
    private final String suffix;
    private final boolean menuCategory;

    private CommandCategory(String parent, String suffix, boolean menuCategory) {
        this.parent = parent;
        this.suffix = suffix;
        this.menuCategory = menuCategory;
    }

    /** The name of the group, for example "File". */
    public String getParent() {
        return parent;
    }

    /** The name of the group, as the timing constraint tree shows it. */
    @Override
    public String getName() {
        return parent;
    }

    /** Appended to a command key to name its node in the group, for example "_file". */
    public String getSuffix() {
        return suffix;
    }

    /** True for the groups of the main menu bar. */
    public boolean isMenuCategory() {
        return menuCategory;
    }

    /** True for the commands of the internal debug group, which the shortcut editor leaves out. */
    public boolean isInternal() {
        // Only DEBUG_INTERNAL counts; DEBUG is a normal group.
        return this == DEBUG_INTERNAL;
    }

    /**
     * Prints the parent name, so lists show "Other" for both NO_SHORTCUT and OTHER.
     */
    @Override
    public String toString() {
        return parent;
    }
}
