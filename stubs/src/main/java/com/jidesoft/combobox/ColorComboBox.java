/*
 * Replaces JIDE's com.jidesoft.combobox.ColorComboBox, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A combo box for choosing a color: its popup is a grid of colors and a button for any other
 * color (a color chooser dialog); the selected color shows as a swatch and its hex value. A null
 * color is the default color when that is allowed.
 */
public class ColorComboBox extends ExComboBox {

    private static final long serialVersionUID = 1L;

    private static final Color[] COLORS = { Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY, Color.WHITE,
            Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.PINK,
            new Color(0x800000), new Color(0x808000), new Color(0x008000), new Color(0x008080), new Color(0x000080),
            new Color(0x800080), new Color(0xA52A2A) };

    private boolean _invalidValueAllowed;
    private boolean _allowDefaultColor;
    private boolean _colorIconVisible = true;
    private boolean _colorValueVisible = true;

    public ColorComboBox() {
        super(new DefaultComboBoxModel<>(), Color.class);
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                Color color = value instanceof Color ? (Color) value : null;
                String text = color == null ? (_allowDefaultColor ? "Default" : "") : _colorValueVisible
                        ? String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue()) : "";
                super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
                setIcon(_colorIconVisible && color != null ? new ColorIcon(color) : null);
                return this;
            }
        });
    }

    public ColorComboBox(Color color) {
        this();
        setSelectedColor(color);
    }

    public Color getSelectedColor() {
        Object item = getSelectedItem();
        return item instanceof Color ? (Color) item : null;
    }

    public void setSelectedColor(Color color) {
        DefaultComboBoxModel<Object> model = (DefaultComboBoxModel<Object>) getModel();
        if (color != null && model.getIndexOf(color) < 0) {
            model.addElement(color);
        }
        setSelectedItem(color);
    }

    @Override
    public void setSelectedItem(Object item) {
        if (item != null && !(item instanceof Color) && !_invalidValueAllowed) {
            return;
        }
        DefaultComboBoxModel<Object> model = (DefaultComboBoxModel<Object>) getModel();
        if (item != null && model.getIndexOf(item) < 0) {
            model.addElement(item);
        }
        super.setSelectedItem(item);
    }

    public boolean isInvalidValueAllowed() {
        return _invalidValueAllowed;
    }

    /** Whether a value that is not a color may be selected (and shown as it is). */
    public void setInvalidValueAllowed(boolean invalidValueAllowed) {
        _invalidValueAllowed = invalidValueAllowed;
    }

    public boolean isAllowDefaultColor() {
        return _allowDefaultColor;
    }

    public void setAllowDefaultColor(boolean allowDefaultColor) {
        _allowDefaultColor = allowDefaultColor;
    }

    public boolean isColorIconVisible() {
        return _colorIconVisible;
    }

    public void setColorIconVisible(boolean colorIconVisible) {
        _colorIconVisible = colorIconVisible;
        repaint();
    }

    public boolean isColorValueVisible() {
        return _colorValueVisible;
    }

    public void setColorValueVisible(boolean colorValueVisible) {
        _colorValueVisible = colorValueVisible;
        repaint();
    }

    @Override
    public PopupPanel createPopupComponent() {
        return new ColorPanel();
    }

    /** The grid of colors, and buttons for the default color and for any other color. */
    private class ColorPanel extends PopupPanel {
        private static final long serialVersionUID = 1L;

        ColorPanel() {
            JPanel grid = new JPanel(new GridLayout(0, 5, 2, 2));
            for (Color color : COLORS) {
                JButton swatch = new JButton(new ColorIcon(color));
                swatch.setPreferredSize(new Dimension(22, 22));
                swatch.setBorder(BorderFactory.createLineBorder(Color.GRAY));
                swatch.addActionListener(e -> choose(color));
                grid.add(swatch);
            }
            JPanel buttons = new JPanel(new GridLayout(0, 1));
            if (_allowDefaultColor) {
                JButton none = new JButton("Default");
                none.addActionListener(e -> choose(null));
                buttons.add(none);
            }
            JButton more = new JButton("More Colors...");
            more.addActionListener(e -> {
                hidePopup();
                Color color = JColorChooser.showDialog(ColorComboBox.this, "Choose a Color", getSelectedColor());
                if (color != null) {
                    setSelectedColor(color);
                }
            });
            buttons.add(more);
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
            add(grid, BorderLayout.CENTER);
            add(buttons, BorderLayout.SOUTH);
        }
    }

    /** A swatch of a color. */
    private static class ColorIcon implements Icon {
        private final Color _color;

        ColorIcon(Color color) {
            _color = color;
        }

        @Override
        public void paintIcon(Component c, java.awt.Graphics g, int x, int y) {
            g.setColor(_color);
            g.fillRect(x, y, 14, 12);
            g.setColor(Color.GRAY);
            g.drawRect(x, y, 14, 12);
        }

        @Override
        public int getIconWidth() {
            return 15;
        }

        @Override
        public int getIconHeight() {
            return 13;
        }
    }
}
