/*
 * Navigator node for a phase's go-to-design command, or a plain label with an icon. A command
 * instance keeps its phase and item count locally. It shows the phase name once the phase has
 * items. It is greyed out when that phase has open views and none of them is the current project
 * view. In lightweight mode it is also greyed out when its command cannot run.
 */
package ui.views.flow.navigator;

import java.util.Collection;

import ui.frmwork.CommandId;
import ui.icons.IconSet;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.flow.Model2;

//
// These nodes point to all commands associated with a phase
//

public class ActionNode extends NavigatorNode {

    protected DesignStage phase2;
    protected int m_count;

    //
    // Constructor
    //
    public ActionNode( CommandId command, DesignStage phase, int count, DialogOwner context ) {
        // The phase goes to phase2, not to the base class. Base visibility, enabling and selection
        // therefore treat this node as commandless, and selecting it flips to its view instead of
        // executing.
        super( context, command, null, false );
        m_count = count;
        phase2 = phase;
    }

    // icon of label nodes
    protected IconSet icon = null;

    public ActionNode( String label, IconSet key ) {
        super( label, null );
        icon = key;
    }

    /**
     * @return the label to be displayed.
     */
    @Override
    public String toString() {
        if( NavigatorTreeModel.isLightweightMode() ) {
            return super.toString();
        }
        return m_count > 0 ? phase2.getDisplayName() : super.toString();
    }

    public IconSet getIcon() {
        if( icon != null ) {
            return icon;
        }
        return null;
    }

    public int getCount() {
        return m_count;
    }

    public DesignStage getPhase() {
        return phase2;
    }

    public boolean isDisabled() {
        if( NavigatorTreeModel.isLightweightMode() ) {
            if( !isEnabledFor( flowContext ) ) {
                return true;
            }
        }
        return getCount() > 0 ? isBlocked( flowContext ) : false;
    }

    public boolean isBlocked( DialogOwner context ) {
        Model2 model = context.getPhaseModel( phase2 );
        Collection openViews = model.getOpenViews();
        final ProjectView currentProject = context.getProjectView();
        return openViews != null && openViews.size() > 0 && !openViews.contains( currentProject );
    }
}
