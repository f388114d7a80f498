/*
 * Replaces JIDE's com.jidesoft.navigation.BreadcrumbBar, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.navigation;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A bar that shows a path of a tree as a row of buttons, one for each node: a button selects its
 * node's path; the arrow after it lists the node's children to go down to one.
 */
public class BreadcrumbBar extends JComponent {

    private static final long serialVersionUID = 1L;

    private TreeModel _model;
    private TreePath _selectedPath;
    private final EventListenerList _listeners = new EventListenerList();

    public BreadcrumbBar(TreeModel model) {
        this(model, model == null || model.getRoot() == null ? null : new TreePath(model.getRoot()));
    }

    public BreadcrumbBar(TreeModel model, TreePath path) {
        setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
        _model = model;
        setSelectedPath(path);
    }

    public TreeModel getModel() {
        return _model;
    }

    public void setModel(TreeModel model) {
        _model = model;
        setSelectedPath(model == null || model.getRoot() == null ? null : new TreePath(model.getRoot()));
    }

    public TreePath getSelectedPath() {
        return _selectedPath;
    }

    /** Shows the path, and tells the listeners when it changed. */
    public void setSelectedPath(TreePath path) {
        TreePath old = _selectedPath;
        _selectedPath = path;
        rebuild();
        if (old == null ? path != null : !old.equals(path)) {
            firePropertyChange("selectedPath", old, path);
            TreeSelectionEvent event = new TreeSelectionEvent(this, path, true, old, path);
            for (TreeSelectionListener listener : _listeners.getListeners(TreeSelectionListener.class)) {
                listener.valueChanged(event);
            }
        }
    }

    public void addTreeSelectionListener(TreeSelectionListener listener) {
        _listeners.add(TreeSelectionListener.class, listener);
    }

    public void removeTreeSelectionListener(TreeSelectionListener listener) {
        _listeners.remove(TreeSelectionListener.class, listener);
    }

    /** The icon of a node's button; none here. */
    protected Icon getNodeIcon(Object node) {
        return null;
    }

    /** The text of a node's button. */
    protected String getNodeText(Object node) {
        return String.valueOf(node);
    }

    private void rebuild() {
        removeAll();
        if (_selectedPath != null && _model != null) {
            Object[] nodes = _selectedPath.getPath();
            for (int i = 0; i < nodes.length; i++) {
                TreePath path = new TreePath(java.util.Arrays.copyOf(nodes, i + 1));
                JButton button = new JButton(getNodeText(nodes[i]), getNodeIcon(nodes[i]));
                button.setBorderPainted(false);
                button.setContentAreaFilled(false);
                button.setFocusable(false);
                button.addActionListener(e -> setSelectedPath(path));
                add(button);
                if (_model.getChildCount(nodes[i]) > 0) {
                    JButton arrow = new JButton("\u25b8");
                    arrow.setBorderPainted(false);
                    arrow.setContentAreaFilled(false);
                    arrow.setFocusable(false);
                    arrow.addActionListener(new ChildrenMenu(path, arrow));
                    add(arrow);
                }
            }
        }
        else {
            add(new JLabel(" "));
        }
        revalidate();
        repaint();
    }

    /** Lists the children of a node to go down to one. */
    private class ChildrenMenu implements ActionListener {
        private final TreePath _path;
        private final JButton _button;

        ChildrenMenu(TreePath path, JButton button) {
            _path = path;
            _button = button;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JPopupMenu menu = new JPopupMenu();
            Object node = _path.getLastPathComponent();
            for (int i = 0; i < _model.getChildCount(node); i++) {
                Object child = _model.getChild(node, i);
                JMenuItem item = new JMenuItem(getNodeText(child), getNodeIcon(child));
                item.addActionListener(a -> setSelectedPath(_path.pathByAddingChild(child)));
                menu.add(item);
            }
            menu.show(_button, 0, _button.getHeight());
        }
    }
}
