/*
 * Asks for a file in a save chooser and passes it, always ending in ".pdf", to the canvas's
 * savePdf; a cancelled chooser writes nothing.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Save as PDF File: asks for a file and writes the canvas into it as PDF.
 */
class SavePdfAction implements ActionListener {
    final BlockEditor owner;
    final SchematicView canvas;

    SavePdfAction(BlockEditor owner, SchematicView canvas) {
        this.owner = owner;
        this.canvas = canvas;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Save as PDF File");
        chooser.setFileFilter(new FileNameExtensionFilter("PDF Files (*.pdf)", "pdf"));
        if (chooser.showSaveDialog(canvas) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // The check is case-insensitive under Locale.ROOT, so "map.PDF" is kept as it is while
        // "map" becomes "map.pdf".
        if (!file.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".pdf")) {
            file = new File(file.getPath() + ".pdf");
        }
        canvas.savePdf(file);
    }
}
