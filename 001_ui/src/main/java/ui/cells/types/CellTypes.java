package ui.cells.types;

/**
 * The kinds of design objects that the target specifiers of the timing dialogs offer, each with
 * the name it is listed under and the Tcl command that finds objects of the kind.
 */
public enum CellTypes {

    /**
     * The command is the Tcl name used by toTclQuery; the display name is also what toString
     * gives.
     */
    TIMING_CELL("Cells", "get_cells"),
    CLOCK("Clocks", "get_clocks"),
    INSTANCE_PIN("Pins", "get_pins"),
    PORT("Ports", "get_ports"),
    NET("Nets", "get_nets"),
    PATH_GROUP("Path Groups", "get_path_groups");

    private final String displayName;

    private final String command;

    CellTypes(String displayName, String command) {
        this.displayName = displayName;
        this.command = command;
    }

    /** The name the kind is listed under. */
    public String getDisplayName() {
        return displayName;
    }

    /** The name the kind is listed under; the names have no localized form of their own. */
    public String getDisplayName(boolean localized) {
        // The flag is ignored; both forms give the same name.
        return displayName;
    }

    /** The Tcl command that finds objects of the kind, by pattern. */
    public String getCommand() {
        return command;
    }

    /** The Tcl expression that finds the objects of the kind whose names match the pattern. */
    public String toTclQuery(String pattern) {
        // For example CLOCK.toTclQuery("clk*") gives "[get_clocks {clk*}]"; the braces stop Tcl
        // from substituting inside the pattern.
        return "[" + command + " {" + pattern + "}]";
    }

    @Override
    public String toString() {
        return displayName;
    }
}
