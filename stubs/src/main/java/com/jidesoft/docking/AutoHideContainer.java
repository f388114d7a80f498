/*
 * Replaces JIDE's com.jidesoft.docking.AutoHideContainer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The bar at an edge of the main window that holds a button for each frame autohidden on that
 * side (a group of one frame each).
 */
public class AutoHideContainer extends JPanel {

    private static final long serialVersionUID = 1L;

    private final int _side;
    private final List<DockableFrame> _frames = new ArrayList<>();

    public AutoHideContainer(int side) {
        _side = side;
        boolean vertical = side == DockContext.DOCK_SIDE_EAST || side == DockContext.DOCK_SIDE_WEST;
        setLayout(new BoxLayout(this, vertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        setVisible(false);
    }

    public int getSide() {
        return _side;
    }

    /** The groups of frames autohidden on the side: one frame each. */
    public List<List<DockableFrame>> getGroups() {
        List<List<DockableFrame>> groups = new ArrayList<>();
        for (DockableFrame frame : _frames) {
            groups.add(Collections.singletonList(frame));
        }
        return groups;
    }

    void addFrame(DockableFrame frame, java.awt.event.MouseListener listener) {
        _frames.add(frame);
        JButton button = new JButton(frame.getTabTitle(), frame.getFrameIcon());
        button.setName(frame.getKey());
        button.setFocusable(false);
        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.addMouseListener(listener);
        add(button);
        setVisible(true);
        revalidate();
        repaint();
    }

    void removeFrame(DockableFrame frame) {
        _frames.remove(frame);
        for (Component c : getComponents()) {
            if (frame.getKey() != null && frame.getKey().equals(c.getName())) {
                remove(c);
            }
        }
        setVisible(!_frames.isEmpty());
        revalidate();
        repaint();
    }

    /** The button of the frame, or null. */
    Component getButton(DockableFrame frame) {
        for (Component c : getComponents()) {
            if (frame.getKey() != null && frame.getKey().equals(c.getName())) {
                return c;
            }
        }
        return null;
    }
}
