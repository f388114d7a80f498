/*
 * Replaces JIDE's com.jidesoft.plaf.basic.BasicDockableFrameTitlePane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf.basic;

import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The title bar of a dockable frame: its icon and title, the frame's title bar component, then a
 * button for each of its actions that applies (autohide, float, maximize, close). A click on the
 * bar activates the frame; a double click maximizes or restores it.
 */
public class BasicDockableFrameTitlePane extends JComponent {

    private static final long serialVersionUID = 1L;

    private final DockableFrame _frame;
    private final JLabel _label = new JLabel();
    private final JPanel _buttons = new JPanel();

    public BasicDockableFrameTitlePane(DockableFrame frame) {
        _frame = frame;
        setLayout(new BorderLayout(4, 0));
        setOpaque(true);
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 2));
        _label.setFont(_label.getFont().deriveFont(Font.BOLD));
        _buttons.setOpaque(false);
        _buttons.setLayout(new BoxLayout(_buttons, BoxLayout.X_AXIS));
        add(_label, BorderLayout.CENTER);
        add(_buttons, BorderLayout.EAST);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (_frame.getDockingManager() != null && _frame.getKey() != null) {
                    _frame.getDockingManager().activateFrame(_frame.getKey());
                }
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && _frame.isMaximizable() && _frame.getMaximizeAction() != null) {
                    _frame.getMaximizeAction().actionPerformed(new java.awt.event.ActionEvent(_frame, 0, "Maximize"));
                }
            }
        });
        updateTitlePane();
    }

    public DockableFrame getFrame() {
        return _frame;
    }

    /**
     * Fills the bar with its background: a JComponent has no UI that would, and an opaque one must
     * cover what was painted behind it.
     */
    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /** Shows the frame's title, icon and buttons as they are now. */
    public void updateTitlePane() {
        _label.setText(_frame.getTitle());
        _label.setIcon(_frame.getFrameIcon());
        Color background = UIManager.getColor(_frame.isActive() ? "InternalFrame.activeTitleBackground"
                : "InternalFrame.inactiveTitleBackground");
        setBackground(background != null ? background : UIManager.getColor("control"));
        _buttons.removeAll();
        if (_frame.getTitleBarComponent() != null) {
            _buttons.add(_frame.getTitleBarComponent());
            _buttons.add(Box.createHorizontalStrut(2));
        }
        for (Action action : _frame.getAdditionalButtonActions()) {
            addButton(true, action, String.valueOf(action.getValue(Action.NAME)));
        }
        addButton(_frame.isAutohidable(), _frame.getAutohideAction(), "_");
        addButton(_frame.isFloatable(), _frame.getFloatingAction(), "\u2197");
        addButton(_frame.isMaximizable(), _frame.getMaximizeAction(), "\u25a1");
        addButton(_frame.isClosable(), _frame.getCloseAction(), "\u00d7");
        revalidate();
        repaint();
    }

    private void addButton(boolean shown, Action action, String text) {
        if (!shown || action == null) {
            return;
        }
        JButton button = new JButton(action);
        if (action.getValue(Action.SMALL_ICON) != null) {
            button.setHideActionText(true);
        }
        else {
            button.setText(text);
        }
        button.setFocusable(false);
        button.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        button.setContentAreaFilled(false);
        _buttons.add(button);
    }
}
