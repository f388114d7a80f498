/*
 * Replaces JIDE's com.jidesoft.alert.InputPopup, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.alert;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A popup that asks for a value: a title, a text field holding the default value, and a hint
 * below. Enter accepts the value (the field's action listeners hear it), Escape cancels; both
 * close the popup.
 */
public class InputPopup extends Alert {

    private static final long serialVersionUID = 1L;

    private final JTextField _textField = new JTextField(20);
    private boolean _accepted;

    public InputPopup(String title, String hint, Object defaultValue) {
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        content.add(titleLabel, BorderLayout.NORTH);
        _textField.setText(defaultValue == null ? "" : defaultValue.toString());
        _textField.selectAll();
        content.add(_textField, BorderLayout.CENTER);
        if (hint != null) {
            content.add(new JLabel(hint), BorderLayout.SOUTH);
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        setDefaultFocusComponent(_textField);
        _textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    onCancel();
                }
            }
        });
    }

    public JTextField getTextField() {
        return _textField;
    }

    public String getValue() {
        return _textField.getText();
    }

    /** Whether the value was accepted (rather than cancelled). */
    public boolean isAccepted() {
        return _accepted;
    }

    /** Accepts the value and closes the popup. */
    public void onAccept() {
        _accepted = true;
        hidePopupImmediately();
    }

    /** Cancels and closes the popup. */
    public void onCancel() {
        _accepted = false;
        hidePopupImmediately();
    }
}
