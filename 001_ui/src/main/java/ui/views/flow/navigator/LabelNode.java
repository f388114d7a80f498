/*
 * Text node that is always visible and always greyed out, with an optional icon and a localized
 * tooltip, and that never counts as a phase in the flow.
 */
package ui.views.flow.navigator;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.Localizer;
import ui.views.workspace.DialogOwner;

public class LabelNode extends NavigatorNode {

    // Info displayed to user
    private String label;
    private IconSet icon;
    private Resource m_resource;

    LabelNode( String label, Resource r ) {
        // A base constructor with a null context leaves enabled false in lightweight mode and true
        // otherwise, and that flag gates getIcon.
        super( null, null, null, false ); // we do NOT belong to a view/phaseNode
        this.label = label;
        m_resource = r;
    }

    // Model Operations
    public String toString() {
        return label;
    }

    public boolean isVisible( DialogOwner context ) {
        return true;
    }

    public boolean isEnabledFor( DialogOwner context ) {
        return true;
    }

    public void setIcon( IconSet key ) {
        icon = key;
    }

    public IconSet getIcon() {
        // super.getIcon returns null for this node in either case, because it has neither a
        // command nor a base icon key.
        if( enabled && icon != null ) {
            return icon;
        } else {
            return super.getIcon();
        }
    }

    public boolean isDisabled() {
        return true;
    }

    public String getToolTip() {
        return Localizer.tooltipText( label, m_resource );
    }

    public boolean isPhaseInFlow() {
        return false;
    }

}
