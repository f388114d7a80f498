package ui.views.flow.navigator;

import ui.frmwork.ActionKey;
import ui.icons.IconSet;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * A row of the flow navigator: a command of the flow under the stage it belongs to. Besides the
 * command's icon and label, a row may show an extra icon at its end (the check mark of a run that
 * completed), and a row of the stage in front of the window is highlighted.
 */
public class FlowNode extends NavigatorNode implements HighlightNode {

    /**
     * This may be null. Then isHighlighted is false and run does nothing.
     */
    protected final DialogOwner workspace;

    /** Whether the extra icon is shown; the tree model sets it from the state of the row's run. */
    protected boolean extraEnabled;

    FlowNode(DialogOwner workspace, ActionKey action, DesignStage kind, boolean enabled) {
        super(workspace, action, kind, enabled);
        this.workspace = workspace;
    }

    /** The stage that the row belongs to. */
    public DesignStage getKind() {
        return phase;
    }

    /** The command that the row runs, or null for a row without one. */
    public ActionKey getCommand() {
        return command;
    }

    /** The icon shown at the end of the row: the check mark of a completed step. */
    public IconSet getExtra() {
        // This is the same icon for every row. Whether it is shown depends on extraEnabled.
        return IconSet.CHECKMARK_GREEN;
    }

    public void setExtraEnabled(boolean extraEnabled) {
        this.extraEnabled = extraEnabled;
    }

    public boolean isExtraEnabled() {
        return extraEnabled;
    }

    /** A row is highlighted while its stage is the one in front of the window. */
    @Override
    public boolean isHighlighted() {
        DesignStage kind = getKind();
        // Rows added with a null stage (the settings and IP integrator commands) are never
        // highlighted.
        return kind != null && workspace != null && kind == workspace.getCurrentStage();
    }

    /** Runs the row's command, or brings the row's stage to the front. */
    public void run() {
        // A row that isDisabled reports as enabled still does nothing unless it is enabled for the
        // workspace.
        if (workspace != null && isEnabledFor(workspace)) {
            processSelection(workspace);
        }
    }
}
