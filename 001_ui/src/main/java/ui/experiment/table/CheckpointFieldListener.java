/*
 * Commits the typed checkpoint path of an incremental panel when the user presses a commit key or
 * moves focus out of the text field. It passes true, so the panel reports the change under its
 * commit property name. All other focus and key events are ignored.
 */
package ui.experiment.table;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Keyboard and focus listener for the checkpoint field in an incremental panel.
 */
public class CheckpointFieldListener implements FocusListener, KeyListener {
    final IncrementalCheckpointPanel panel;

    protected CheckpointFieldListener(IncrementalCheckpointPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Focus loss commits only when focus moves to a real component outside this panel and
        // outside any file chooser. Clicking another control in the panel or the chooser's browse
        // dialog therefore leaves a half-typed path uncommitted, and focus leaving the window (a
        // null opposite) commits nothing.
        Component c = e.getOppositeComponent();
        IncrementalCheckpointPanel target = panel;
        if ((c != null) && (c != target) &&
                !target.isAncestorOf(c) &&
                (SwingUtilities.getAncestorOfClass(
                        JFileChooser.class, c) == null)) {
            commitPath();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (ui.utils.swing.SwingUtils.isCommitKey(e)) {
            commitPath();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    private void commitPath() {
        panel.commitCheckpoint(panel.getCheckpointPath(), true);
    }
}
