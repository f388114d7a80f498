package ui.views.layout;

import ui.project.Project;
import ui.views.ProjectView;
import ui.views.design.StageEntry;

/**
 * The place of one project view in its stage: the design it shows and the stage views that share
 * its layout.
 */
public class ViewContainer {
    private final StageEntry stage;
    private final ProjectView view;

    public ViewContainer(StageEntry stage, ProjectView view) {
        this.stage = stage;
        this.view = view;
    }

    /** The design the view shows; its name heads the view's banners. */
    public Project getDesignTitle() {
        // Gives the project holder of the view.
        return view.getProjectHolder();
    }

    /**
     * A stage keeps one layout for all of its designs: the other views of the stage take the
     * layout that this view changed to, and show it when they come to the front.
     */
    public void changeLayout(String layoutName) {
        for (ProjectView other : stage.getViews()) {
            // Compared by identity; this view is skipped because it already shows the new layout.
            if (other != view) {
                other.setLayoutName(layoutName);
            }
        }
    }
}
