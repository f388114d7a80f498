/*
 * Base panel for choosing an incremental checkpoint file for a run. It has two looks: a titled
 * panel around a labeled file chooser, or the bare controls. The constructor builds the titled
 * look through subclass hooks before the subclass constructor runs, so run is still null then.
 * checkpointPath holds the last committed value. Subclasses fire a property change in
 * commitCheckpoint when a new path differs from it. Edits arrive from the chooser's edit-end event
 * and from CheckpointFieldListener. The static helpers check a candidate path against one or many
 * runs.
 */
package ui.experiment.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;

/**
 * Base panel for selecting an incremental compilation checkpoint file.
 * Concrete subclasses handle synthesis and implementation distinctions.
 */
public abstract class IncrementalCheckpointPanel extends JPanel implements ChangeListener2 {

    public static String notFoundTitle = "Could Not Find Checkpoint";
    public static String invalidLocationTitle = "Invalid File Location";
    public static String mismatchDescription = "Design Run and checkpoint have mismatched devices.";
    public static String mismatchMessage = "Design Run and checkpoint have mismatched devices.";
    public static String mismatchTitle = "Device Mismatch";
    public static String autoSelectedText = "Automatically selected checkpoint";
    public static String NOT_SET = "Not set";

    protected FileChooserField checkpointChooser;
    /**
     * Last committed path; commitCheckpoint compares new values against it and updates it after
     * firing.
     */
    protected String checkpointPath;
    protected JPanel customPanel;
    /**
     * Created only by createCustomPanel and null otherwise, so every use checks it first.
     */
    protected ResourceTextField checkpointField;
    protected Run run;

    public IncrementalCheckpointPanel() {
        rebuildLayout(true);
    }

    /**
     * Clears the panel and resets its layout, so repeated calls replace the controls rather than
     * stacking them. True wraps the controls in a title panel; false lays them directly on this
     * panel.
     */
    public void rebuildLayout(boolean isPanel) {
        removeAll();
        JComponent c;
        setLayout(new BorderLayout());
        if (isPanel) {
            c = createTitlePanel();
            JPanel content = new JPanel();
            layoutControls(content);
            c.add(content);
            add(c);
        } else {
            c = this;
            layoutControls(c);
        }
    }

    protected void layoutControls(JComponent c) {
        // Each call creates a new chooser and new listeners. checkpointPath is then reset from the
        // new chooser's text, not from the run.
        c.setBorder(SwingUtils.createEmptyBorder(5, 10, 5, 10));
        BoxLayout l = new BoxLayout(c, BoxLayout.X_AXIS);
        c.setLayout(l);
        c.add(new ResourceLabel("Use checkpoint:",
                ((ui.resources.MainMenuMgr) null).IncrementalRunPanel_USE_CHECKPOINT));
        c.add(Box.createHorizontalStrut(10));
        checkpointChooser = createFileChooser();
        checkpointPath = getCheckpointPath();
        // Edit-end events commit with false through onEditEnd; the field listener commits with
        // true, so the two routes report under different property names.
        checkpointChooser.addEditListener(this);
        CheckpointFieldListener w = new CheckpointFieldListener(this);
        checkpointChooser.getTextField().addFocusListener(w);
        checkpointChooser.getTextField().addKeyListener(w);
        c.add(checkpointChooser);
    }

    /**
     * The field is disabled so it cannot be typed into, and black disabled text keeps it readable.
     * The dots button opens the browse dialog instead.
     */
    protected void createCustomPanel() {
        customPanel = new JPanel(new BorderLayout(2, 0));
        String title = "Text Field";
        checkpointField = new ResourceTextField((Resource) null);
        checkpointField.setEnabled(false);
        checkpointField.setDisabledTextColor(Color.black);
        customPanel.add(checkpointField, BorderLayout.CENTER);
        String tt = "Turn Incremental Implementation ON or OFF, " +
                "with manual or automated reference DCP selection";
        DotsButton b = new DotsButton(((ui.resources.MainMenuMgr) null).IncrementalRunPanel_TURN_INCREMENTAL_IMPLEMENTATION_ON);
        b.setToolTipText(tt);
        b.addActionListener(new BrowseCheckpointListener(this));
        int h = checkpointField.getPreferredSize().height;
        // The button is square at the field's preferred height; a 24-pixel-tall field gives a
        // 24x24 button.
        b.setPreferredSize(new Dimension(h, h));
        customPanel.add(b, BorderLayout.EAST);
    }

    /**
     * run must not be null here. The field is updated only when it exists and the environment
     * handles .dcp files or is in project mode. The auto-selected label wins, then a valid stored
     * path, else NOT_SET. checkpointPath takes the run's checkpoint in every case, without firing
     * a change.
     */
    public void setRun(Run run) {
        this.run = run;
        String checkpoint = this.run.getCheckpoint();
        // Initialize the text field when it is in use
        if (AppEnvironment.handlesDcpFiles() || ((ui.data.common.AppMode) null).isProjectMode()) {
            if (checkpointField != null) {
                if (this.run.isAutoSelected()) {
                    checkpointField.setText(autoSelectedText);
                    checkpointField.setToolTipText(autoSelectedText);
                } else if (((ui.utils.StringUtils2) null).isValid(checkpoint)) {
                    checkpointField.setText(checkpoint);
                    checkpointField.setToolTipText(checkpoint);
                } else {
                    checkpointField.setText(NOT_SET);
                }
            }
        }
        checkpointPath = checkpoint;
    }

    public abstract ui.utils.swing.panels.titled.TitledPanel createTitlePanel();

    public abstract FileChooserField createFileChooser();

    public abstract void commitCheckpoint(String newPath, boolean isFireProperty);

    /**
     * Writes the chooser text only; nothing is committed until commitCheckpoint runs.
     */
    public void setCheckpointPath(String path) {
        checkpointChooser.getTextField().setText(path);
    }

    public String getCheckpointPath() {
        return checkpointChooser.getText();
    }

    public void requestPathFocus() {
        checkpointChooser.getTextField().requestFocusInWindow();
    }

    @Override
    public void onEditStart(ui.boards.widgets.ChangeEvent2 e) {
    }

    /**
     * The end of an edit commits with false, so the change is reported under the plain property
     * name.
     */
    @Override
    public void onEditEnd(ui.boards.widgets.ChangeEvent2 e) {
        commitCheckpoint(getCheckpointPath(), false);
    }

    /**
     * Only the first run the set yields is checked, and with several runs the HashSet order
     * decides which one. The result is true when that run's directory equals f's parent under
     * File.equals: f /work/r1/a.dcp with directory /work/r1 gives true. A null file, no runs or an
     * invalid directory give false.
     */
    public static boolean isInRunDirectory(File f, Object runs) {
        if (f != null) {
            Iterator<Run> i = toRunCollection(runs).iterator();
            if (i.hasNext()) {
                String s = i.next().getRunDirectory();
                File runDir = ((ui.utils.StringUtils2) null).isValid(s) ? new File(s) : null;
                return (runDir != null) && runDir.equals(f.getParentFile());
            }
        }
        return false;
    }

    /**
     * rebuildLayout(false) recreates the chooser on this panel; the panel is then cleared again
     * and holds only the chooser, without label or border.
     */
    public void showPlainLayout() {
        rebuildLayout(false);
        removeAll();
        setBorder(null);
        setLayout(new BorderLayout());
        add(checkpointChooser);
    }

    /**
     * Returns true as soon as one run's part differs from the part resolved for the checkpoint. If
     * no part is found, it returns false for every run.
     */
    public static boolean hasDeviceMismatch(String langaugeCheckpoint,
            Object runs) {
        Part checkpointPart = ((ui.project.Project) null).findPart(langaugeCheckpoint);
        for (Run run :
                toRunCollection(runs)) {
            if (checkpointPart != null && !run.getPart().equals(checkpointPart)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts one Run or a collection holding only Runs. Anything else, including null, throws
     * IllegalArgumentException, as does any non-Run element. Duplicates collapse in the set, and
     * an empty collection gives an empty set.
     */
    protected static Collection<Run> toRunCollection(Object runs) {
        Collection<Run> col = new HashSet<>();
        if (runs instanceof Run) {
            col.add((Run) runs);
        } else if (runs instanceof Collection) {
            for (Object o : (Collection<?>) runs) {
                if (o instanceof Run) {
                    col.add((Run) o);
                } else {
                    throw new IllegalArgumentException("collection arg contains non-ExpRun object");
                }
            }
        } else {
            throw new IllegalArgumentException("Object arg must be either ExpRun or collection of ExpRuns");
        }
        return col;
    }

    public abstract void selectCheckpoint(Object object, Component c);
}
