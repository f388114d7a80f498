package ui.project;

/**
 * Run once the close notification has been handled by every listener: drops the simulation design
 * when its simulation has closed from its project, which releases it. The selection was already
 * cleared while the design was valid.
 */
class SimCloseCallback implements Runnable {

    private final Project2 project;
    private final Project design;

    SimCloseCallback(Project2 project, Project design) {
        this.project = project;
        this.design = design;
    }

    @Override
    public void run() {
        // Deferred until every listener has run, so none sees the design vanish during the
        // notification.
        project.removeDesign(design);
    }
}
