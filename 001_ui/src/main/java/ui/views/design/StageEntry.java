package ui.views.design;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.project.Project;
import ui.views.ProjectView;
import ui.views.flow.Model2;
import ui.views.stages.DebugStage;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.TaskBanner;
import ui.views.workspace.ViewState;

/**
 * One stage of a project window: the project views open in it (one for each design of the stage),
 * the one in front, and the banner that heads the stage.
 */
public class StageEntry implements Model2, DebugStage, ViewState {
    private final DialogOwner owner;
    private final DesignStage stage;
    private final ArrayList<ProjectView> views = new ArrayList<>();
    private ProjectView currentView;
    private TaskBanner banner;

    public StageEntry(DialogOwner owner, DesignStage stage) {
        this.owner = owner;
        this.stage = stage;
    }

    public DesignStage getStage() {
        return stage;
    }

    public DialogOwner getOwner() {
        return owner;
    }

    /** The banner of the stage, made when it is first shown. */
    public TaskBanner getBanner() {
        // Made on first use; until then refreshBanner has nothing to update.
        if (banner == null) {
            banner = new TaskBanner(owner, stage);
        }
        return banner;
    }

    /** The views of the stage in the order they were opened. */
    public Collection<ProjectView> getViews() {
        // A copy, wrapped read-only, so callers may iterate it while views are added or removed.
        return Collections.unmodifiableList(new ArrayList<>(views));
    }

    @Override
    public Collection<ProjectView> getOpenViews() {
        return getViews();
    }

    /** The designs that the stage has open, one for each view. */
    public Collection<Project> getOpenDesigns() {
        ArrayList<Project> designs = new ArrayList<>();
        for (ProjectView view : views) {
            // Views without a project are skipped, so there can be fewer designs than views.
            if (view.getProjectHolder() != null) {
                designs.add(view.getProjectHolder());
            }
        }
        return designs;
    }

    /** The items that the menus count for the stage: its open designs. */
    public Collection<?> getItems() {
        return getOpenDesigns();
    }

    @Override
    public ProjectView getView() {
        return currentView;
    }

    @Override
    public ProjectView getCurrentView() {
        return currentView;
    }

    /** The view that shows the design, or null when the stage has no view of it. */
    public ProjectView getDocument(Project design) {
        for (ProjectView view : views) {
            // Matched by identity, not equals.
            if (view.getProjectHolder() == design) {
                return view;
            }
        }
        return null;
    }

    public boolean contains(ProjectView view) {
        return views.contains(view);
    }

    public boolean isEmpty() {
        return views.isEmpty();
    }

    /** Adds the view if it is new and puts it in front. */
    public void addView(ProjectView view) {
        // A view added again keeps its place in the list and only comes to the front.
        if (!views.contains(view)) {
            views.add(view);
        }
        currentView = view;
    }

    /** Removes the view; the view opened last before it comes to the front. */
    public void removeView(ProjectView view) {
        views.remove(view);
        if (currentView == view) {
            // The list keeps opening order, so its last view is the one opened latest; removing
            // front view C from A, B, C brings B forward.
            currentView = views.isEmpty() ? null : views.get(views.size() - 1);
        }
    }

    public void setCurrentView(ProjectView view) {
        // A view that is not in the stage is ignored; null leaves no view in front.
        if (view == null || views.contains(view)) {
            currentView = view;
        }
    }

    /** Brings the banner up to date with the view in front. */
    public void refreshBanner() {
        // Before the banner exists, there is nothing to update.
        if (banner != null) {
            banner.update();
            banner.updateButtons();
        }
    }
    /** The inputs of the stage's task: the designs that it has open. */
    public Collection<?> getInputs() {
        return getOpenDesigns();
    }

    /**
     * Brings the stage up to date after its designs changed: the view joins the stage (and comes
     * to the front) when it is new, and the banner follows.
     */
    public void refresh(ProjectView view) {
        // Only a view whose planning mode is this stage joins it; for any other the banner is
        // still refreshed.
        if (view != null && view.getPlanningMode() == stage) {
            addView(view);
        }
        refreshBanner();
    }
}
