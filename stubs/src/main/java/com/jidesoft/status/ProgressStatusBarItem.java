/*
 * Replaces JIDE's com.jidesoft.status.ProgressStatusBarItem, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A status bar item that shows the progress of a task: a text, a progress bar (indeterminate
 * until a value is set) and, while a cancel callback is set, a button that cancels the task.
 */
public class ProgressStatusBarItem extends StatusBarItem {

    private static final long serialVersionUID = 1L;

    /** Cancels the task whose progress the item shows. */
    public interface CancelCallback {
        void cancelPerformed();
    }

    private final JLabel _label = new JLabel();
    private final JProgressBar _progressBar = new JProgressBar(0, 100);
    private final JButton _cancelButton = new JButton("Cancel");
    private CancelCallback _cancelCallback;

    public ProgressStatusBarItem() {
        this(null);
    }

    public ProgressStatusBarItem(String name) {
        super(name);
        add(_label, BorderLayout.WEST);
        add(_progressBar, BorderLayout.CENTER);
        add(_cancelButton, BorderLayout.EAST);
        _cancelButton.setVisible(false);
        _cancelButton.addActionListener(e -> {
            if (_cancelCallback != null) {
                _cancelCallback.cancelPerformed();
            }
        });
        _progressBar.setVisible(false);
    }

    public String getStatus() {
        return _label.getText();
    }

    public void setStatus(String status) {
        _label.setText(status);
    }

    /** Shows the progress as a percentage from 0 to 100. */
    public void setProgress(int percent) {
        _progressBar.setVisible(true);
        _progressBar.setIndeterminate(false);
        _progressBar.setValue(percent);
    }

    public int getProgress() {
        return _progressBar.getValue();
    }

    /** Shows that the task goes on, without a percentage. */
    public void setIndeterminate(boolean indeterminate) {
        _progressBar.setVisible(true);
        _progressBar.setIndeterminate(indeterminate);
    }

    /** Hides the progress bar and the cancel button. */
    public void progressComplete() {
        _progressBar.setVisible(false);
        _cancelButton.setVisible(false);
        _cancelCallback = null;
    }

    public CancelCallback getCancelCallback() {
        return _cancelCallback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        _cancelCallback = cancelCallback;
        _cancelButton.setVisible(cancelCallback != null);
    }
}
