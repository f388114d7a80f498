package ui.project;

/**
 * Run once the pre-event of a design refresh has been handled: marks the refresh as pending, so the
 * post-event adds the refreshed design to the project.
 */
class DesignRefreshCallback implements Runnable {

    private final Project2 project;

    DesignRefreshCallback(Project2 project) {
        this.project = project;
    }

    @Override
    public void run() {
        // The post-event handler reads this flag to add the refreshed design.
        project.designRefreshPending = true;
    }
}
