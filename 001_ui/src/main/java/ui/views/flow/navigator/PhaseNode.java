/*
 * Top-level navigator node for one design stage, built on the stage's own command. It is enabled
 * when that command's view can be flipped to, and marked active when the stage is the context's
 * current phase. It is greyed out when the stage has nothing to select, or when its phase model
 * has open views that exclude the current project view.
 */
package ui.views.flow.navigator;

import java.util.Collection;

import ui.icons.IconSet;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.FlipToViewTask;
import ui.views.commands.ReportView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.flow.Model2;

//
// These nodes point to each phase of the flow
//

public class PhaseNode extends NavigatorNode {

    private int count;
    /**
     * Used only to rename the netlist planning stage for netlist projects; must be non-null when
     * this node is that stage.
     */
    private Project2 project; // to get NetList Type

    //
    // Constructor
    //
    PhaseNode( DesignStage p, int count, Project2 project, DialogOwner context ) {
        // Unlike in ActionNode, the phase reaches the base class, so visibility follows isShownFor
        // while enabling is overridden below.
        super( context, p.getCommand(), p, false );
        this.count = count;
        this.project = project;
    }

    /**
     * @return the label to be displayed.
     */
    @Override
    public String toString() {
        if( phase.equals( DesignStage.NETLIST_PLANNING ) && project.isNetlistProject() ) {
            return "Netlist Analysis";
        }
        return super.toString();
    }

    @Override
    public boolean isEnabledFor( DialogOwner context ) {
        ReportView state = findState( context );

        return state != null && state.canFlipTo();
    }

    public boolean isActive() { // is the active flow phase
        return flowContext.getCurrentPhase().equals( phase );
    }

    public int getCount() {
        return count;
    }

    public IconSet getIcon() {
        return null;
    }

    @Override
    public boolean isDisabled() {
        return !FlipToViewTask.hasSelection( flowContext, phase ) || isBlocked( flowContext );
    }

    @Override
    public boolean isBlocked( DialogOwner context ) {

        Model2 model = context.getPhaseModel( phase );
        Collection openViews = model.getOpenViews();
        final ProjectView currentView = context.getProjectView();
        final boolean hasViews = openViews != null && openViews.size() > 0 && !openViews.contains( currentView );

        final boolean hasSelection = FlipToViewTask.hasSelection( context, phase );

        // A stage with no selection is never blocked; isDisabled greys it out through its first
        // test instead.
        return hasSelection && hasViews;
    }
}
