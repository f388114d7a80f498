package ui.views.workspace;

import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * The stages of a project window's flow: each stage has its own workspace tab with its banner, its
 * views and, for the design stages, the design that it opened. The caption names the stage in
 * help and scripts, the title heads its banner, the label names the design kind of the stage in
 * menus and dialogs, and the command is the one that brings the stage to the front.
 */
public enum DesignStage {
    /**
     * NONE has empty names and a null command.
     */
    NONE("", "", "", "", null),
    PROJECT_MANAGER("Project Manager", "PROJECT MANAGER", "Project Manager", "Project", CommandId.GOTO_PROJECT_MANAGER),
    IP_INTEGRATOR("IP Integrator", "BLOCK DESIGN", "Block Design", "Block Design", CommandId.GOTO_IP_INTEGRATOR),
    SIMULATION("Simulation", "", "Simulation", "Simulation", CommandId.GOTO_SIMULATION),
    RTL_PLANNING("RTL Analysis", "ELABORATED DESIGN", "Elaborated Design", "Elaborated Design", CommandId.GOTO_RTL_DESIGN),
    NETLIST_PLANNING("Synthesis", "SYNTHESIZED DESIGN", "Synthesized Design", "Synthesized Design", CommandId.GOTO_NETLIST_DESIGN),
    IO_EMPTY_PLANNING("I/O Planning", "I/O PLANNING", "I/O Planning Design", "I/O Design", CommandId.GOTO_IO_DESIGN),
    RESULTS_ANALYSIS("Implementation", "IMPLEMENTED DESIGN", "Implemented Design", "Implemented Design", CommandId.GOTO_IMPLEMENTED_DESIGN),
    PROGRAM_DEBUG("Program and Debug", "HARDWARE MANAGER", "Hardware Manager", "Hardware Design", CommandId.OPEN_HARDWARE_MANAGER);

    private final String caption;
    /**
     * The banner title. Only the simulation stage changes it: its banner shows the name of the
     * simulation that is active in the window.
     */
    private String title;
    private final String displayName;
    private final String label;
    private final ActionKey command;

    DesignStage(String caption, String title, String displayName, String label, ActionKey command) {
        this.caption = caption;
        this.title = title;
        this.displayName = displayName;
        this.label = label;
        this.command = command;
    }

    /** The stage's name in help contexts and recorded scripts, for example "RTL Analysis". */
    public String getCaption() {
        return caption;
    }

    /** The banner title; for design stages the design's display name (from " - ") follows it. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Null becomes the empty string. An enum constant is one object for the whole program, so
        // a title set here shows in the simulation banner of every window.
        this.title = title == null ? "" : title;
    }

    /** The constant's name, as recorded in scripts. */
    public String getEnumName() {
        return name();
    }

    /** The name of the design that the stage shows, for example "Implemented Design". */
    public String getDisplayName() {
        return displayName;
    }

    /** The design that must be open to show objects of this stage. */
    public String getDesignName() {
        return displayName;
    }

    /** The design kind, for example "Synthesized Design", as menus and dialogs name it. */
    public String getLabel() {
        return label;
    }

    /** The command that brings this stage to the front, or null for NONE. */
    public ActionKey getCommand() {
        return command;
    }

    /** True for the stages that open a design of their own. */
    public boolean isDesignStage() {
        // PROJECT_MANAGER, IP_INTEGRATOR, SIMULATION, PROGRAM_DEBUG and NONE are not design
        // stages.
        return this == RTL_PLANNING || this == NETLIST_PLANNING || this == IO_EMPTY_PLANNING || this == RESULTS_ANALYSIS;
    }

    /**
     * The stage of a design from its key: design names are made of the kind and a number
     * ("rtl_1", "netlist_2", "io_1", "impl_1"). A key of no known kind belongs to the project
     * manager.
     */
    public static DesignStage fromKey(String key) {
        // A null key means the project itself.
        if (key == null) {
            return PROJECT_MANAGER;
        }
        // Only the text before the last underscore counts: "impl_1" gives "impl", but "synth_1_2"
        // gives "synth_1", which is no kind. A key that starts with its only underscore is taken
        // whole.
        String kind = key.toLowerCase();
        int cut = kind.lastIndexOf('_');
        if (cut > 0) {
            kind = kind.substring(0, cut);
        }
        switch (kind) {
            case "rtl":
            case "elab":
                return RTL_PLANNING;
            case "netlist":
            case "synth":
                return NETLIST_PLANNING;
            case "io":
                return IO_EMPTY_PLANNING;
            case "impl":
                return RESULTS_ANALYSIS;
            case "hw":
            case "hardware":
                return PROGRAM_DEBUG;
            case "sim":
            case "simulation":
                return SIMULATION;
            case "bd":
            case "ipi":
                return IP_INTEGRATOR;
            default:
                // The enum names are matched against the whole key, not the cut kind, so
                // "RESULTS_ANALYSIS" in any case works, and "none" gives NONE.
                for (DesignStage stage : values()) {
                    if (stage.name().equalsIgnoreCase(key)) {
                        return stage;
                    }
                }
                return PROJECT_MANAGER;
        }
    }

    /** Routes exist only in the implemented design, so only its view shows routing resources. */
    public static boolean isRoutingStage(ProjectView view) {
        // A null view gives false.
        return view != null && view.getPlanningMode() == RESULTS_ANALYSIS;
    }
}
