package ui.views.stages;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.design.StageEntry;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Asks, as a window closes, whether a stage that is still open in it may close with it (the
 * hardware manager, which holds connections to the hardware). When the user agrees, the stage's
 * views close and then the window; otherwise the window stays open.
 */
public class StageDialog {

    private final DialogOwner owner;

    public StageDialog(DialogOwner owner) {
        this.owner = owner;
    }

    /** Asks about the stage; returns true when the stage and the window were closed. */
    public boolean show(DesignStage stage) {
        ProjectWindow window = owner.getParentWindow();
        String message = "The " + stage.getDisplayName() + " is open in this window.\n"
                + "Close the " + stage.getDisplayName() + " and the window?";
        // Any answer but OK, including closing the dialog, keeps both the window and the stage
        // open.
        int answer = CustomOptionPane.showConfirm(window, message, "Close " + stage.getDisplayName(),
                JOptionPane.OK_CANCEL_OPTION);
        if (answer != JOptionPane.OK_OPTION) {
            return false;
        }
        StageEntry entry = owner.getStageEntry(stage);
        if (entry != null) {
            // A copy is walked, since closing a view can change the stage's list of views.
            for (ProjectView view : new ArrayList<>(entry.getViews())) {
                owner.closeView(view);
            }
        }
        // The window is closed only when it is still alive after its views have closed.
        if (!window.isDead()) {
            PlanAhead.getInstance().closeFrame(window);
        }
        return true;
    }
}
