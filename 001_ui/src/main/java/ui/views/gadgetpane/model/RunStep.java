package ui.views.gadgetpane.model;

/**
 * The steps of a run whose reports a gadget can show, named as the run names its steps; all
 * steps together come first.
 */
public enum RunStep {
    /**
     * Unlike the others, this is not a run step name: it stands for all steps together.
     */
    ALL_STEPS("All Steps"),
    SYNTH_DESIGN("synth_design"),
    DESIGN_INITIALIZATION("init_design"),
    OPT_DESIGN("opt_design"),
    PLACE_DESIGN("place_design"),
    PHYS_OPT_DESIGN("phys_opt_design"),
    ROUTE_DESIGN("route_design"),
    POST_ROUTE_PHYS_OPT_DESIGN("post_route_phys_opt_design");

    private final String name;

    RunStep(String name) {
        this.name = name;
    }

    /** The name of the step, as the gadget's settings show and keep it. */
    public String getName() {
        return name;
    }
}
