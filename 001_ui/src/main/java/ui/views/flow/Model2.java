package ui.views.flow;

import java.util.Collection;

import ui.views.ProjectView;

/**
 * The state of one phase of the design flow in a project window, as the flow navigator reads it:
 * the views that are open for the phase.
 */
public interface Model2 {

    /** The views open in the phase; empty when none is. */
    Collection<ProjectView> getOpenViews();
}
