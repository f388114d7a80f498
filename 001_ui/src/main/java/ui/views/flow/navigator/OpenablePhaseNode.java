package ui.views.flow.navigator;

import ui.frmwork.CommandId;
import ui.icons.IconSet;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.flow.Model2;
import ui.views.workspace.OpenPhaseState;

/**
 * Action node whose label shows the phase name while its design is open.
 */
public class OpenablePhaseNode extends ActionNode {

    //
    // Constructor
    //
    OpenablePhaseNode( CommandId command, DesignStage phase, int count, DialogOwner context ) {
        super( command, phase, count, context );
    }

    /**
     * @return the label to be displayed.
     */
    @Override
    public String toString() {
        // ActionNode also defers in this mode, so the command label is shown.
        if( NavigatorTreeModel.isLightweightMode() ) {
            return super.toString();
        }
        // Shows the phase name while the phase model is an OpenPhaseState holding a design;
        // otherwise the command label.
        return isOpen() ? phase2.getDisplayName() : command != null ? command.getLabel( true ) : "";
    }

    @Override
    public IconSet getIcon() {
        return null;
    }

    /**
     * @return <code>true</code> if a design is open.
     */
    private boolean isOpen() {
        Model2 model = flowContext.getPhaseModel( phase2 );
        if( model instanceof OpenPhaseState ) {
            Object design = ((OpenPhaseState)model).getDesign();
            return design != null;
        } else {
            return false;
        }
    }
}
