/*
 * Follows a find-in-files run through the progress dialog held by the owning dialog. A status-1
 * event counts one searched file, records it if the search target flags it as oversized, and
 * updates the monitor's percent and message. Status-4 events count usages and, on reaching 1000
 * while the dialog is visible, queue one UsageWarningTask. A status-2 event with oversized files
 * recorded shows a balloon listing them, which BalloonHideListener hides after five seconds. A
 * cancel in the progress monitor is passed on to the search target at the next event.
 */
package ui.views.editor.actions;

import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.strings.ElfStrings;
import ui.utils.AnimationTimer;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.setup.PanelState;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.popup.PopupPlacement;
import ui.utils.swing.label.ResourceLabel;

// Receives notification of the search progress
class FindProgressListener implements FindAndReplaceListener {

    /**
     * Usage events counted so far; counting stops once the warning has been queued.
     */
    int usageCount;
    /**
     * Cleared when the warning is queued, so the 1000-usage question is asked at most once per
     * listener.
     */
    boolean usageWarningEnabled;
    /**
     * Name and readable size of each file the target reported as oversized, in the order seen.
     */
    ArrayList<String> oversizedFiles;
    final FindInFilesDialog owner;

    FindProgressListener(FindInFilesDialog owner) {
        this.owner = owner;
        usageCount = 0;
        usageWarningEnabled = true;
        oversizedFiles = new ArrayList<>();
    }

    @Override
    public void statusChanged(FindAndReplaceEvent e) {
        // Every branch needs the progress dialog; without one, events are ignored.
        if (owner.progressDialog != null) {
            // A cancel in the monitor takes priority over handling the event itself.
            if (owner.progressDialog.getProgressMonitor().isCanceled()) {
                ((FindAndReplaceAdapter) owner._findAndReplace.getTarget()).cancel();
            }
            else if (e.getStatus() == 1) {
                FindAndReplaceAdapter target = (FindAndReplaceAdapter) owner._findAndReplace.getTarget();
                int count = target.getFileCount();
                String message = "";
                // Oversized files are recorded and leave an empty message, but they still count
                // toward progress below.
                if (target.isOversized()) {
                    String name = target.getCurrentName();
                    String size = FileUtils2.getReadableSize(target.getFile());
                    oversizedFiles.add(name + " (" + size + ")");
                } else {
                    message = "Searching " + e.getTargetName();
                }

                // The searched-file counter lives on the owning dialog, not on this listener.
                owner.filesSearched++;
                // Percent of files done, truncated: 3 of 8 files gives 3 / 8 * 100 = 37.5, shown
                // as 37.
                int p = (int) (((float) owner.filesSearched) / count * 100);
                owner.progressDialog.getProgressMonitor().setPercent(p);
                owner.progressDialog.getProgressMonitor().setMessage(message);
            } else if (usageWarningEnabled && (e.getStatus() == 4)) {
                usageCount++;
                // The threshold is checked only while the progress dialog is showing, and the
                // question is queued on the event dispatcher instead of shown inside this
                // callback.
                if (usageCount >= 1000 && owner.progressDialog.isVisible()) {
                    usageWarningEnabled = false;
                    String message = "More than 1000 usages found so far. Are you sure you wish to continue?";
                    CancelableSearch cs = (CancelableSearch) owner._findAndReplace.getTarget();
                    EventDispatcher.invokeLater(new UsageWarningTask(this, message, cs));
                }
            } else if (e.getStatus() == 2 && !oversizedFiles.isEmpty()) {
                StringBuilder message = new StringBuilder();
                message.append("<html>");
                message.append(StringUtils2.formatCount(oversizedFiles.size(), true));
                if (oversizedFiles.size() == 1)
                    message.append(" file was");
                else
                    message.append(" files were");
                message.append(" too large to be scanned.");

                int lines = oversizedFiles.size();
                int lim = 5;
                // At most five names are listed; with 7 oversized files five are shown and a final
                // line counts the remaining 2.
                for (int i = 0; i < lines && i < lim; i++) {
                    message.append("<br>").append(oversizedFiles.get(i));
                }
                if (oversizedFiles.size() > lim) {
                    message.append("<br>And ").append(StringUtils2.formatCount(lines - lim, false)).append(" more like this.");
                }
                message.append("</html>");

                String title = "File too large to be scanned";
                ResourceLabel label = new ResourceLabel(message.toString(), ElfStrings.FindAndReplaceAllDialog_FILE_TOO_LARGE_TOBE_SCANNED);
                final BubblePopup balloon = new BubblePopup(label, PopupPlacement.TOP);

                // The balloon is centred horizontally on the parent window's panel state, at y 0.
                PanelState panelState = owner.tab.getParentWindow().getPanelState();

                SwingUtilities.invokeLater(() ->
                        balloon.show(panelState, panelState.getX() + panelState.getWidth() / 2, 0));

                int MILLIS = 5000;
                ActionListener hideListener = new BalloonHideListener(this, balloon);
                // The timer hides the balloon after 5000 ms through BalloonHideListener.
                new AnimationTimer(MILLIS, hideListener, true, false, "FileAndReplaceAllDialog Balloon Tip Timer");
            }
        }
    }
}
