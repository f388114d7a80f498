/*
 * Replaces JIDE's com.jidesoft.editor.settings.FontPanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.settings;

import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Chooses the font of a code editor: a family from the fonts installed, and a size. loadData
 * shows the font name and size held; saveData takes the ones chosen.
 */
public class FontPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private String _fontName = "Monospaced";
    private int _fontSize = 12;
    private JComboBox<String> _fontCombo;
    private JSpinner _sizeSpinner;

    public FontPanel() {
        super(new FlowLayout(FlowLayout.LEADING));
        installComponents();
        loadData();
    }

    /** Makes and adds the font family combo box and the size spinner. */
    protected void installComponents() {
        _fontCombo = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        _sizeSpinner = new JSpinner(new SpinnerNumberModel(12, 4, 96, 1));
        add(new JLabel("Font:"));
        add(_fontCombo);
        add(new JLabel("Size:"));
        add(_sizeSpinner);
    }

    public String getFontName() {
        return _fontName;
    }

    public void setFontName(String fontName) {
        _fontName = fontName;
    }

    public int getFontSize() {
        return _fontSize;
    }

    public void setFontSize(int fontSize) {
        _fontSize = fontSize;
    }

    /** Shows the font name and size held. */
    public void loadData() {
        if (_fontCombo != null) {
            _fontCombo.setSelectedItem(_fontName);
        }
        if (_sizeSpinner != null) {
            _sizeSpinner.setValue(_fontSize);
        }
    }

    /** Takes the font family and size chosen. */
    public void saveData() {
        if (_fontCombo != null && _fontCombo.getSelectedItem() != null) {
            _fontName = _fontCombo.getSelectedItem().toString();
        }
        if (_sizeSpinner != null) {
            _fontSize = ((Number) _sizeSpinner.getValue()).intValue();
        }
    }
}
