/*
 * Replaces JIDE's com.jidesoft.status.LabelStatusBarItem, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A status bar item that shows a text and an icon.
 */
public class LabelStatusBarItem extends StatusBarItem {

    private static final long serialVersionUID = 1L;

    private final JLabel _label = new JLabel();

    public LabelStatusBarItem() {
        this(null);
    }

    public LabelStatusBarItem(String name) {
        super(name);
        add(_label, BorderLayout.CENTER);
    }

    public JLabel getLabel() {
        return _label;
    }

    public String getText() {
        return _label.getText();
    }

    public void setText(String text) {
        _label.setText(text);
    }

    public Icon getIcon() {
        return _label.getIcon();
    }

    public void setIcon(Icon icon) {
        _label.setIcon(icon);
    }

    public void setAlignment(int alignment) {
        _label.setHorizontalAlignment(alignment);
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        _label.setToolTipText(text);
    }
}
