package ui.views.flow.navigator;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.views.ContentView;
import ui.views.commands.ReportView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.statemonitor.FlowView;

/**
 * <CODE>NavigatorNode</CODE> provides handling for child commands and phases.
 *
 * isVisible decides whether the node is added to the tree,
 * isEnabledFor whether its command can currently be executed.
 */

public class NavigatorNode extends DefaultMutableTreeNode implements PinGroup {

    // instance variables
    protected final boolean enabled;
    protected ActionKey command;
    protected DesignStage phase; // phase we belong to, or the phase we represent
    protected DialogOwner flowContext;

    protected String label = ""; // non-command label
    protected IconSet iconKey; // non-command icon

    //
    // Construction
    //

    public NavigatorNode( DialogOwner context, ActionKey command, DesignStage phase, boolean enabled ) {
        this.flowContext = context;
        this.command = command;
        this.phase = phase;
        // Outside lightweight mode every command node is enabled, whatever the argument.
        this.enabled = NavigatorTreeModel.isLightweightMode() ? enabled : true;
    }

    /**
     * Labels
     */
    public NavigatorNode( String label, IconSet key ) {
        this.label = label;
        iconKey = key;
        // Label nodes count as enabled only when given an icon key.
        this.enabled = iconKey != null;
    }

    public DesignStage getPhase() {
        return phase;
    }

    //
    // Model
    //

    /**
     * @return the label to be displayed.
     */
    @Override
    public String toString() {

        // The command label wins over the plain label; an empty string when neither is set.
        if( command != null ) {
            String result = command.getLabel( true );
            return result;
        } else if( StringUtils2.isValid( label ) ) {
            return label;
        } else {
            return "";
        }
    }

    public String getDescription() { // method for accessible description
        String description = null;

        if( command != null ) {
            description = command.getDescription();
        }
        // Falls back to the display label when the command has no valid description.
        String returnValue = StringUtils2.isValid( description ) ? description : toString();

        return returnValue;
    }

    public boolean isPhaseInFlow() {
        return phase != null && flowContext.isPhaseInFlow( phase );
    }

    public String getToolTip() {

        // commandless nodes have no tooltip
        return command != null ? Localizer.tooltipFromText( command.getLabel( true ), command.getDescription() ) : "";
    }

    public IconSet getIcon() { // icon of the command, otherwise of the label
        IconSet icon = null;
        // Nodes that are not enabled show no icon.
        if( enabled && command != null ) {
            icon = command.getIconKey();
        } else if( enabled && iconKey != null ) {
            icon = iconKey;
        } else {
            icon = null;
        }
        return icon;
    }

    /**
     * Operations
     */
    public boolean isVisible( DialogOwner context ) {
        ReportView state = findState( context );

        // A null phase routes to the view-level checks, even for nodes that do have a command.
        if( phase == null ) { // commandless node
            return state != null && state.isShown();
        } else { // command node
            return state != null && state.isShownFor( phase );
        }
    }

    public boolean isEnabledFor( DialogOwner context ) {
        ReportView state = findState( context );

        if( phase == null ) { // commandless node
            return state != null && state.canFlipTo();
        } else { // command node
            return state != null && state.canExecuteFor( phase );
        }
    }

    /**
     * Process selection by invoking the specified command.
     */

    public void processSelection( DialogOwner context ) {
        ReportView state = findState( context );
        if( state == null ) {
            return;
        }

        // Flipping takes precedence over executing, and tree focus is cleared before the flip.
        if( phase == null && state.canFlipTo() ) { // commandless node
            if( state instanceof FlowView ) {
                ((FlowView)state).setTreeFocused( false );
            }
            state.flipTo();
            return;
        } else {

            //
            // Command node handlers
            //
            if( phase != null && state.canExecuteFor( phase ) ) {
                state.execute( command, phase );
                return;
            } else { // empty action node; no op
                return;
            }
        }
    }

    /**
     * Look up the state.
     */
    protected ReportView findState( DialogOwner context ) {
        ReportView state = null;
        ContentView view = context.getProjectView();
        // No command or no project view means no state, so the node is invisible, disabled and
        // ignores clicks. The project view's handler wins over the context's. A handler that is
        // not a ReportView throws ClassCastException.
        if( command != null && view != null ) {
            state = (ReportView)view.findHandler( command );
            if( state == null ) {
                state = (ReportView)context.getHandler( command );
            }
        }
        return state;
    }

    public boolean isRunStep() {
        // Only these four commands count as run steps.
        return command != null && (command.equals( CommandId.RUN_SYNTHESIS ) || command.equals( CommandId.RUN_IMPLEMENTATION )
                || command.equals( CommandId.RUN_BITGEN ) || command.equals( CommandId.GENERATE_DEVICE_IMAGE ));
    }

    /**
     * Whether the node is shown greyed out.
     */
    public boolean isDisabled() {
        return false;
    }

    public boolean isBlocked( DialogOwner context ) {
        return false; // we're never blocked
    }
}
