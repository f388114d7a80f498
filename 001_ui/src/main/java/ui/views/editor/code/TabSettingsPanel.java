package ui.views.editor.code;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ui.frmwork.Preferences;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.CodeEditorHolder;

/**
 * The tab settings of the code editors: the tab size, whether the tab key puts in a tab character
 * or spaces, and whether it indents the lines of a selection. Each control fires a property change
 * (named "tabSize", "useTabs", "alwaysTabLineIfSelection") whose new value says whether the
 * control now differs from the stored setting.
 */
public class TabSettingsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JSpinner tabSize = new JSpinner(new SpinnerNumberModel(4, 1, 32, 1));
    private final JCheckBox useTabs = new JCheckBox("Use tab character");
    private final JCheckBox alwaysTabLine = new JCheckBox("Indent the selected lines with the Tab key");

    public TabSettingsPanel() {
        super(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 2);
        c.gridx = 0;
        c.gridy = 0;
        JPanel sizeRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        sizeRow.add(new JLabel("Tab size:"));
        sizeRow.add(tabSize);
        add(sizeRow, c);
        c.gridy++;
        add(useTabs, c);
        c.gridy++;
        add(alwaysTabLine, c);
        resetTabs();
        tabSize.addChangeListener(e -> firePropertyChange("tabSize", null,
                Boolean.valueOf(((Number) tabSize.getValue()).intValue() != Preferences.getTabSize())));
        useTabs.addItemListener(e -> firePropertyChange("useTabs", null,
                Boolean.valueOf(useTabs.isSelected() == Preferences.isReplaceTabWithSpace())));
        alwaysTabLine.addItemListener(e -> firePropertyChange("alwaysTabLineIfSelection", null,
                Boolean.valueOf(alwaysTabLine.isSelected() != Preferences.isAlwaysTabIfSelection())));
    }

    /** Stores the settings of the controls and gives the open editors the new tab settings. */
    public void applyTabs() {
        int size = ((Number) tabSize.getValue()).intValue();
        Preferences.setTabSize(size);
        Preferences.setReplaceTabWithSpace(!useTabs.isSelected());
        Preferences.setAlwaysTabIfSelection(alwaysTabLine.isSelected());
        for (CodeEditorBase editor : CodeEditorHolder.getEditors()) {
            editor.setTabSize(size);
            editor.setReplaceTabWithSpace(!useTabs.isSelected());
        }
    }

    /** Sets the controls to the stored settings. */
    public void resetTabs() {
        tabSize.setValue(Integer.valueOf(Preferences.getTabSize()));
        useTabs.setSelected(!Preferences.isReplaceTabWithSpace());
        alwaysTabLine.setSelected(Preferences.isAlwaysTabIfSelection());
    }
}
