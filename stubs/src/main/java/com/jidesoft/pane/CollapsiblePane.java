/*
 * Replaces JIDE's com.jidesoft.pane.CollapsiblePane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane;

import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;
import com.jidesoft.plaf.CollapsiblePaneUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A pane with a title bar and a content pane that a click on the title (or its expand button)
 * shows or hides.
 */
public class CollapsiblePane extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final int TREE_STYLE = 0;
    public static final int PLAIN_STYLE = 1;
    public static final int DROPDOWN_STYLE = 2;
    public static final int SEPARATOR_STYLE = 3;

    private final JPanel _titlePane = new JPanel(new BorderLayout(4, 0));
    private final JButton _expandButton = new JButton();
    private JComponent _titleLabelComponent;
    private Component _titleComponent;
    private JComponent _contentPane = new JPanel(new BorderLayout());
    private javax.swing.border.Border _contentLineBorder;
    private String _title;
    private Icon _titleIcon;
    private boolean _collapsed;
    private boolean _collapsible = true;
    private boolean _showExpandButton = true;
    private boolean _showTitleBar = true;
    private boolean _collapseOnTitleClick = true;
    private boolean _contentBorderVisible = true;
    private boolean _focusPainted = true;
    private int _style = TREE_STYLE;

    public CollapsiblePane() {
        this(null);
    }

    public CollapsiblePane(String title) {
        this(title, null);
    }

    public CollapsiblePane(String title, Icon icon) {
        super(new BorderLayout());
        _title = title;
        _titleIcon = icon;
        _titleLabelComponent = new JLabel(title, icon, JLabel.LEADING);
        _titleLabelComponent.setFont(_titleLabelComponent.getFont().deriveFont(Font.BOLD));
        _expandButton.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        _expandButton.setContentAreaFilled(false);
        _expandButton.setFocusable(false);
        _expandButton.addActionListener(e -> toggle());
        _titlePane.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        _titlePane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        _titlePane.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (_collapseOnTitleClick) {
                    toggle();
                }
            }
        });
        putClientProperty(CollapsiblePaneUI.TITLE_PANE_PROPERTY, _titlePane);
        layoutPane();
    }

    @Override
    public void updateUI() {
        setUI(new CollapsiblePaneUI());
    }

    @Override
    public CollapsiblePaneUI getUI() {
        return ui instanceof CollapsiblePaneUI ? (CollapsiblePaneUI) ui : null;
    }

    public void setUI(CollapsiblePaneUI ui) {
        super.setUI(ui);
    }

    private void layoutPane() {
        removeAll();
        _titlePane.removeAll();
        _expandButton.setText(_collapsed ? "\u25b6" : "\u25bc");
        if (_showExpandButton && _collapsible) {
            _titlePane.add(_expandButton, _style == DROPDOWN_STYLE ? BorderLayout.EAST : BorderLayout.WEST);
        }
        if (_titleLabelComponent != null) {
            _titlePane.add(_titleLabelComponent, BorderLayout.CENTER);
        }
        if (_titleComponent != null) {
            _titlePane.add(_titleComponent, _style == DROPDOWN_STYLE ? BorderLayout.WEST : BorderLayout.EAST);
        }
        if (_showTitleBar) {
            super.addImpl(_titlePane, BorderLayout.NORTH, -1);
        }
        // the content border is the pane's own line; a border that the caller gave the content
        // pane stays while the line is off
        if (_contentBorderVisible && _style != PLAIN_STYLE) {
            if (_contentLineBorder == null) {
                _contentLineBorder = BorderFactory.createMatteBorder(0, 1, 1, 1, UIManager.getColor("controlShadow") != null
                        ? UIManager.getColor("controlShadow") : java.awt.Color.GRAY);
            }
            _contentPane.setBorder(_contentLineBorder);
        }
        else if (_contentLineBorder != null && _contentPane.getBorder() == _contentLineBorder) {
            _contentPane.setBorder(null);
        }
        if (!_collapsed) {
            super.addImpl(_contentPane, BorderLayout.CENTER, -1);
        }
        revalidate();
        repaint();
    }

    /** Components added to the pane go to its content pane. */
    @Override
    protected void addImpl(java.awt.Component comp, Object constraints, int index) {
        if (_contentPane == null || comp == _titlePane || comp == _contentPane) {
            super.addImpl(comp, constraints, index);
        }
        else {
            _contentPane.add(comp, constraints, index);
        }
    }

    /** The layout of the pane is its content pane's. */
    @Override
    public void setLayout(java.awt.LayoutManager layout) {
        if (_contentPane == null) {
            super.setLayout(layout);
        }
        else {
            _contentPane.setLayout(layout);
        }
    }

    /** The component of the pane's own bars; add the content to the content pane. */
    public JComponent getContentPane() {
        return _contentPane;
    }

    /** The content; a container that is no JComponent is held in a panel that it fills. */
    public void setContentPane(Container contentPane) {
        if (contentPane instanceof JComponent) {
            _contentPane = (JComponent) contentPane;
        }
        else {
            _contentPane = new JPanel(new BorderLayout());
            if (contentPane != null) {
                _contentPane.add(contentPane, BorderLayout.CENTER);
            }
        }
        layoutPane();
    }

    public JComponent getTitlePane() {
        return _titlePane;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
        if (_titleLabelComponent instanceof JLabel) {
            ((JLabel) _titleLabelComponent).setText(title);
        }
    }

    public Icon getTitleIcon() {
        return _titleIcon;
    }

    public void setTitleIcon(Icon titleIcon) {
        _titleIcon = titleIcon;
        if (_titleLabelComponent instanceof JLabel) {
            ((JLabel) _titleLabelComponent).setIcon(titleIcon);
        }
    }

    public JComponent getTitleLabelComponent() {
        return _titleLabelComponent;
    }

    /** Shows the component in the title bar in place of the title label. */
    public void setTitleLabelComponent(JComponent titleLabelComponent) {
        _titleLabelComponent = titleLabelComponent;
        layoutPane();
    }

    /** A component shown in the title bar after the title label (buttons of the pane, say); null for none. */
    public void setTitleComponent(Component titleComponent) {
        _titleComponent = titleComponent;
        layoutPane();
    }

    public Component getTitleComponent() {
        return _titleComponent;
    }

    public boolean isCollapsed() {
        return _collapsed;
    }

    /** Collapses (true) or expands the pane, telling the listeners. */
    public void setCollapsed(boolean collapsed) {
        if (_collapsed == collapsed) {
            return;
        }
        fire(collapsed ? CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSING : CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDING);
        _collapsed = collapsed;
        layoutPane();
        firePropertyChange("collapsed", !collapsed, collapsed);
        fire(collapsed ? CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSED : CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDED);
    }

    public void collapse(boolean collapse) {
        setCollapsed(collapse);
    }

    public boolean isExpanded() {
        return !_collapsed;
    }

    private void toggle() {
        if (_collapsible && isEnabled()) {
            setCollapsed(!_collapsed);
        }
    }

    public boolean isCollapsible() {
        return _collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        _collapsible = collapsible;
        layoutPane();
    }

    public boolean isShowExpandButton() {
        return _showExpandButton;
    }

    public void setShowExpandButton(boolean showExpandButton) {
        _showExpandButton = showExpandButton;
        layoutPane();
    }

    public boolean isShowTitleBar() {
        return _showTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        _showTitleBar = showTitleBar;
        layoutPane();
    }

    public boolean isCollapseOnTitleClick() {
        return _collapseOnTitleClick;
    }

    public void setCollapseOnTitleClick(boolean collapseOnTitleClick) {
        _collapseOnTitleClick = collapseOnTitleClick;
        _titlePane.setCursor(collapseOnTitleClick ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
    }

    public boolean isContentBorderVisible() {
        return _contentBorderVisible;
    }

    public void setContentBorderVisible(boolean contentBorderVisible) {
        _contentBorderVisible = contentBorderVisible;
        layoutPane();
    }

    public boolean isFocusPainted() {
        return _focusPainted;
    }

    /**
     * The flag is only stored and read back: nothing in this stub paints with it, whereas JIDE's
     * pane uses it to decide whether a focus mark is painted on the title bar.
     */
    public void setFocusPainted(boolean focusPainted) {
        _focusPainted = focusPainted;
    }

    public void setTitlePaneOpaque(boolean opaque) {
        _titlePane.setOpaque(opaque);
    }

    public int getStyle() {
        return _style;
    }

    /** TREE_STYLE, PLAIN_STYLE, DROPDOWN_STYLE or SEPARATOR_STYLE. */
    public void setStyle(int style) {
        _style = style;
        layoutPane();
    }

    public void addCollapsiblePaneListener(CollapsiblePaneListener listener) {
        listenerList.add(CollapsiblePaneListener.class, listener);
    }

    public void removeCollapsiblePaneListener(CollapsiblePaneListener listener) {
        listenerList.remove(CollapsiblePaneListener.class, listener);
    }

    private void fire(int id) {
        CollapsiblePaneEvent event = new CollapsiblePaneEvent(this, id);
        for (CollapsiblePaneListener listener : listenerList.getListeners(CollapsiblePaneListener.class)) {
            switch (id) {
                case CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDING:
                    listener.paneExpanding(event);
                    break;
                case CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDED:
                    listener.paneExpanded(event);
                    break;
                case CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSING:
                    listener.paneCollapsing(event);
                    break;
                default:
                    listener.paneCollapsed(event);
                    break;
            }
        }
    }
}
