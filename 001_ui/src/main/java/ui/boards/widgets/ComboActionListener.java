package ui.boards.widgets;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * The location combo of a form: choosing its "Choose Location..." entry asks for a directory,
 * which is added to the combo and chosen; the label beside the combo shows the chosen location.
 */
class ComboActionListener implements ActionListener {
    final FormBuilder owner;
    final JComboBox<?> combo;
    final String title;
    final Component label;

    ComboActionListener(FormBuilder owner, JComboBox<?> combo, String title, Component label) {
        this.owner = owner;
        this.combo = combo;
        this.title = title;
        this.label = label;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void actionPerformed(ActionEvent e) {
        Object selected = combo.getSelectedItem();
        // The entry is found by its text, so a relabelled "Choose Location..." entry no longer
        // opens the chooser.
        if (selected != null && selected.toString().contains("Choose Location")) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle(title != null ? title : "Choose Location");
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
                File dir = chooser.getSelectedFile();
                ((JComboBox<Object>) combo).insertItemAt(dir.getPath(), 0);
                combo.setSelectedIndex(0);
            } else {
                // On cancel the first entry is chosen, so the combo does not stay on "Choose
                // Location...".
                combo.setSelectedIndex(0);
            }
            return;
        }
        // The label's tooltip shows the whole chosen location, or nothing when no entry is chosen.
        if (label instanceof JLabel) {
            ((JLabel) label).setToolTipText(selected != null ? selected.toString() : null);
        }
    }
}
