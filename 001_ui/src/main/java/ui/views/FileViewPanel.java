/*
 * Shows a file in a report view, with a header holding its path and a read-only marker, and reacts
 * when the file changes on disk. addListeners starts a scheduled FileWatchListener and, unless
 * monitoring was turned off, a FileTimestampMonitor. checkTimestamp records the file time and sets
 * the shared fileChanged flag; checkFileChanged consumes that flag by showing a reload banner and
 * then reloading or repainting. buildHeader must run before the header update methods, which use
 * the fields it creates, and cleanup stops both watchers through stopTimer.
 */
package ui.views;

import ui.data.prefs.ResourceItem;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.BackgroundTask;
import ui.frmwork.Preferences;
import ui.icons.IconSet;
import ui.strings.Strings;
import ui.utils.files.FileUtils2;
import ui.utils.files.watch.FileListener;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.color.Colors;

/**
 * Panel showing a file, with a header for its path and a notice when the file has been changed on disk.
 */
public abstract class FileViewPanel extends ReportView {

    public File file;
    /**
     * When false, startTimestampMonitor returns without creating a monitor; the file watcher in
     * addListeners is still scheduled.
     */
    private final boolean monitorFile;
    protected boolean keepsChanges;            //if false, a notice is shown when the file changes on disk

    /**
     * Created hidden in the constructor. checkFileChanged fills and shows it; resetTimestamp and
     * hideChangeNotice hide it.
     */
    protected StaleBanner changeNotice;
    protected ResourceTextField pathField;
    protected JLabel readOnlyLabel;
    protected JPanel headerPanel;
    protected transient BackgroundTask timestampMonitor;

    /**
     * Sticky flag: once checkTimestamp sets it, it stays true until checkFileChanged or
     * resetTimestamp clears it.
     */
    protected boolean fileChanged;                        //set when the file's timestamp changed on disk

    protected JideButton reloadButton;
    FileListener fileWatcher;

    /**
     * Zero means no baseline exists yet, so the first checkTimestamp call only records the time.
     */
    private long lastModifiedTime; //used to set fileChanged when file changed outside of application

    protected boolean checkEnabled = true;

    public FileViewPanel(ViewSource cluster, ContentView type, boolean keepsChanges) {
        this(cluster, type, keepsChanges, true);
    }

    public FileViewPanel(ViewSource cluster, ContentView type, boolean keepsChanges, boolean monitorFile) {
        super(cluster, type);
        this.keepsChanges = keepsChanges;
        this.monitorFile = monitorFile;
        changeNotice = new StaleBanner(false);
        changeNotice.setVisible(false);
    }

    public Component getChangeNotice() {
        return changeNotice;
    }

    public boolean hasChangeNotice() {
        // Returns true unless a subclass has set the field to null, because the constructor always
        // creates the banner.
        return changeNotice != null;
    }

    public void hideChangeNotice() {
        // Hiding a visible notice reloads the file first, so dismissing the banner takes the disk
        // version. When the notice is already hidden, nothing is reloaded.
        if (changeNotice != null && changeNotice.isVisible()) {
            reloadFile();
            changeNotice.setVisible(false);
        }
    }

    /**
     * Updates the path field colors and the read-only label.
     */
    protected void updateReadOnlyState() {
        final Color enabledTextColor = Colors.getTextColor();

        // A missing or null file turns the path red. Otherwise editable files use black and
        // read-only files use the theme text color.
        boolean fileDidNotExist = getFile() == null || !getFile().exists();
        if (fileDidNotExist) {
            pathField.setForeground(Color.red);
        }
        else {
            pathField.setForeground(isEditable() ? Color.black : enabledTextColor);
        }
        updatePathResource();

        // The label is shown only outside Synthetica, for an existing file that is not editable.
        // Under Synthetica, buildHeader places a close button in its slot instead.
        readOnlyLabel.setVisible(!LookAndFeelManager.isSynthetica() && !fileDidNotExist && !isEditable());
        readOnlyLabel.setForeground(Colors.getAccentTextColor());
    }

    protected void updatePathResource() {
        Strings res = isEditable() ? null : Strings.AbstractFileView_READ_ONLY;
        pathField.setResource(res);
        // The tooltip is first emptied, then replaced by whatever the field's getToolTipText(null)
        // returns after the resource change.
        pathField.setToolTipText("");
        pathField.setToolTipText(pathField.getToolTipText(null));
    }

    protected void checkFileChanged() {
        updateReadOnlyState();

        // Nothing happens unless checkTimestamp has flagged a change since the last call.
        if (fileChanged) {
            // Views that keep their own changes get no banner, but they still go through the
            // reload-or-repaint step below.
            if (!keepsChanges()) {
                ArrayList items = new ArrayList<>();
                items.add(new BannerItem("This file has been changed.", Strings.AbstractFileView_THIS_FILE_HAS_BEEN_CHANGED));
                items.add(new BannerActionItem(this, "Reload", new ResourceItem(this), Strings.AbstractFileView_RELOAD));

                changeNotice.setItems(items);
                changeNotice.setVisible(true);
            }

            // The file is reloaded only when a reload button exists and is not selected. With no
            // button, or with the button selected, the view only repaints.
            if (reloadButton != null && !reloadButton.isSelected()) {
                reloadFile();
            } else {
                repaint();
            }

            // Cleared last, so the same change is not handled twice.
            fileChanged = false;
        }
    }

    protected void buildHeader() {
        headerPanel = new JPanel(new BorderLayout());
        headerPanel.setOpaque(false);

        // The path is shown normalized and not editable. The caret is placed at the end, which
        // keeps the tail of the path in view in a narrow field.
        pathField = new PathField(this, FileUtils2.getAbsolutePathNormalized(getFile()), Strings.AbstractFileView_READ_ONLY);
        pathField.setEditable(false);
        pathField.setCaretPosition(pathField.getText().length());
        headerPanel.add(pathField);

        readOnlyLabel = new ResourceLabel(" Read-only", Strings.AbstractFileView_READ_ONLY);
        readOnlyLabel.setFont(readOnlyLabel.getFont().deriveFont(Font.BOLD));
        // This call needs both pathField and readOnlyLabel, so it comes only after both exist.
        updateReadOnlyState();
        readOnlyLabel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));

        // Under Synthetica the east slot holds a close button instead of the read-only label.
        if (!LookAndFeelManager.isSynthetica()) {
            readOnlyLabel.setVisible(!isEditable());
            headerPanel.add(readOnlyLabel, BorderLayout.EAST);
        } else {
            String closeLbl = "Close";
            ResourceJideButton2 closeButton = new ResourceJideButton2(IconSet.getCloseIcon(), null, Strings.AbstractFileView_CLOSE);
            closeButton.addActionListener(new CloseHeaderListener(this));
            headerPanel.add(closeButton, BorderLayout.EAST);

        }

        if (LookAndFeelManager.isSynthetica()) {
            headerPanel.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
        } else {
            headerPanel.setBorder(BorderFactory.createCompoundBorder(
                SwingUtils.createEmptyBorder(1, 1, 1, 1),
                BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 1, 0, 0, new Color(200, 200, 200)), SwingUtils.createEmptyBorder(0, 3, 0, 3))
            ));
            // Height is fixed at 19 pixels while the computed width is kept.
            headerPanel.setPreferredSize(new Dimension(headerPanel.getPreferredSize().width, 19));
        }

        updateHeaderVisibility();
    }

    public void setPathText(String text) {
        pathField.setText(text);
    }

    public String getPathText() {
        return pathField.getText();
    }

    public void updateHeaderVisibility() {
        // Visibility follows the global preference, whereas toggleHeaderVisibility flips the
        // current state without touching the preference.
        final boolean visible = Preferences.showPathInEditor();
        headerPanel.setVisible(visible);
        pathField.setCaretPosition(pathField.getText().length());
    }

    public void toggleHeaderVisibility() {
        final boolean visible = !headerPanel.isVisible();
        headerPanel.setVisible(visible);
        pathField.setCaretPosition(pathField.getText().length());
    }

    /**
     * Starts the background task that watches the file's timestamp.
     */
    private void startTimestampMonitor() {
        if (!monitorFile) return;
        timestampMonitor = new FileTimestampMonitor(this, "Monitor File Timestamp Swing Worker");
        timestampMonitor.start(1);
    }

    /**
     * @return true if the file exists
     */
    public synchronized boolean checkTimestamp(boolean checkOnce) {
        // A missing file returns false and leaves both the flag and the stored time unchanged.
        if (getFile() == null || !getFile().exists()) return false;

        final long lastModified = getFile().lastModified();

        // A change counts only when both times are positive (File.lastModified gives 0 when the
        // file is missing or on error), checkOnce is false, and the two times differ. Example:
        // stored 1000 and disk 2000 sets the flag and stores 2000. The same call with checkOnce
        // true only stores 2000.
        if (!fileChanged)
            fileChanged = lastModified > 0 && lastModifiedTime > 0 &&
                !checkOnce &&
                lastModified != lastModifiedTime;

        lastModifiedTime = lastModified;

        return true;
    }

    public synchronized void resetTimestamp() {
        fileChanged = false;
        // Hides the banner and takes the current disk time as the new baseline, so the present
        // file state is not reported as a change. getFile must not return null here.
        changeNotice.setVisible(fileChanged);
        lastModifiedTime = getFile().lastModified();
    }

    // ======================================================================

    protected abstract File getFile();

    /**
     * Reloads the file's contents.
     */
    protected abstract void reloadFile();

    protected boolean isEditable() {
        return false;
    }

    public boolean keepsChanges() {
        return keepsChanges;
    }

    public void addListeners() {
        // Both watchers observe the file that getFile returns at the time of this call.
        fileWatcher = new FileWatchListener(this, getFile());
        FileUtils2.scheduleTask(fileWatcher, 5000L);
        startTimestampMonitor();
    }

    public void restartWatcher() {
        // fileWatcher is null before addListeners runs and again after stopTimer, so this needs
        // addListeners to have been called.
        fileWatcher.setWatchedFile(file);
    }

    public void stopTimer() {
        // Each watcher is set to null after it stops, so calling this again does nothing more.
        if (fileWatcher != null) {
            fileWatcher.cancel();
            fileWatcher = null;
        }

        if (timestampMonitor != null) {
            timestampMonitor.stop(false);
            timestampMonitor = null;
        }
    }

    @Override
    public void cleanup() {
        // The watchers are stopped first, then the base class does its own cleanup.
        stopTimer();
        super.cleanup();
    }
}
