package ui.chipscope.debugnets;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;
import ui.views.ProjectView;

/**
 * Refreshes the clock domains of the view's design: the find dialog open for the view searches
 * again for the nets of its clock domain type (see FindClockNetsTask).
 */
class RefreshClockDomainsTask implements Task {
    private final ProjectView session;
    /**
     * Stays -1 until execute starts; isFinished holds only from 100 up, which execute sets whether
     * or not a find dialog is open.
     */
    private volatile int progress = -1;

    RefreshClockDomainsTask(ProjectView session) {
        this.session = session;
    }

    @Override
    public boolean isAvailable() {
        return (session.getDesign() != null);
    }

    @Override
    public String getTitle() {
        return "Refresh Clock Domains";
    }

    @Override
    public String getMessage() {
        return "Finding Nets as Clock Domains...";
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return progress >= 100;
    }

    @Override
    public void execute() {
        progress = 0;
        FindClockDomainsDialog dialog = FindClockDomainsDialog.getOpenDialog(session);
        if (dialog != null) {
            FindClockNetsTask find = new FindClockNetsTask(dialog);
            find.execute();
            // The search runs on the calling thread; only its completion step is handed to the
            // Swing event thread.
            SwingUtilities.invokeLater(() -> find.onFinished(0));
        }
        progress = 100;
    }
}
