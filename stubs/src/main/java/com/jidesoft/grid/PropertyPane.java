/*
 * Replaces JIDE's com.jidesoft.grid.PropertyPane, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * A property table with a tool bar (expand all, collapse all) above it and, below it, the name
 * and description of the selected property.
 */
public class PropertyPane extends JPanel {

    private static final long serialVersionUID = 1L;

    protected final PropertyTable _table;
    protected JLabel _nameLabel;
    protected JComponent _descriptionArea;
    protected JPanel _descriptionPanel;
    private final JScrollPane _scrollPane;
    private final JToolBar _toolBar;
    private boolean _showDescription = true;

    public PropertyPane(PropertyTable table) {
        super(new BorderLayout());
        _table = table;
        _toolBar = createToolBar();
        _scrollPane = new JScrollPane(table);
        _nameLabel = new JLabel(" ");
        _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.BOLD));
        _descriptionArea = createDescriptionArea();
        JPanel namePanel = new JPanel(new BorderLayout());
        namePanel.add(_nameLabel, BorderLayout.CENTER);
        _descriptionPanel = createDescriptionPanel(namePanel, _descriptionArea);
        add(_toolBar, BorderLayout.NORTH);
        add(_scrollPane, BorderLayout.CENTER);
        add(_descriptionPanel, BorderLayout.SOUTH);
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                Property property = table.getSelectedProperty();
                updateDescription(property == null ? "" : property.getDisplayName(),
                        property == null || property.getDescription() == null ? "" : property.getDescription());
            }
        });
        updateDescription("", "");
    }

    /**
     * This stub's tool bar has only the expand-all and collapse-all buttons. JIDE's PropertyPane
     * tool bar also has buttons that switch the table between categorized and alphabetical order.
     */
    protected JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        JButton expand = new JButton("Expand All");
        expand.addActionListener(e -> _table.expandAll());
        JButton collapse = new JButton("Collapse All");
        collapse.addActionListener(e -> _table.collapseAll());
        toolBar.add(expand);
        toolBar.add(collapse);
        return toolBar;
    }

    /** Makes the component that shows the description. */
    protected JComponent createDescriptionArea() {
        JTextArea area = new JTextArea(3, 20);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        return area;
    }

    /** Puts the name label panel and the description area together. */
    protected JPanel createDescriptionPanel(JComponent nameLabelPanel, JComponent descriptionArea) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(getBorderColor()),
                BorderFactory.createEmptyBorder(2, 2, 2, 2)));
        panel.add(nameLabelPanel, BorderLayout.NORTH);
        panel.add(descriptionArea, BorderLayout.CENTER);
        return panel;
    }

    /** Shows the name and description of the selected property. */
    protected void updateDescription(String name, String description) {
        _nameLabel.setText(name == null || name.isEmpty() ? " " : name);
        if (_descriptionArea instanceof JTextArea) {
            ((JTextArea) _descriptionArea).setText(description);
        }
    }

    protected Color getBorderColor() {
        Color color = UIManager.getColor("controlShadow");
        return color != null ? color : Color.GRAY;
    }

    public PropertyTable getPropertyTable() {
        return _table;
    }

    public JScrollPane getScrollPane() {
        return _scrollPane;
    }

    public JToolBar getToolBar() {
        return _toolBar;
    }

    public boolean isShowDescription() {
        return _showDescription;
    }

    public void setShowDescription(boolean showDescription) {
        _showDescription = showDescription;
        _descriptionPanel.setVisible(showDescription);
        revalidate();
    }
}
