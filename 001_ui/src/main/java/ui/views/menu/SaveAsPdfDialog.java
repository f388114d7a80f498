/*
 * Dialog that asks for an output PDF path, a content scope and a page orientation, then turns them
 * into a Tcl write_schematic command evaluated in the shared console session. createSettingsPanel
 * builds the form and fills the content choices from the schematic's page count; saveFile later
 * reads the same widgets. It therefore relies on the panel having been built and on the order of
 * the content items added there.
 */
package ui.views.menu;

import static ui.messages.Messages.SaveSchematicDialog_CONTENT;
import static ui.messages.Messages.SaveSchematicDialog_FILE;
import static ui.messages.Messages.SaveSchematicDialog_ORIENTATION;
import static ui.messages.Messages.SaveSchematicDialog_SAVE_CURRENT_SCHEMATIC_CONTENTS;
import static ui.messages.Messages.SaveSchematicDialog_SPECIFY_OUTPUT_PDF_FILE;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ui.TclConsole;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.filechooser.FileDialogs;
import ui.frmwork.resources.Resource;
import ui.gui.chooser.ChooserDefaults;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class SaveAsPdfDialog extends BaseDialog {
   private FileChooserField pdfPathField;
   private BlockDesignComboBoxBase orientationBox;
   private BlockDesignComboBoxBase contentBox;
   /**
    * Queried for page count and current page only while the settings panel is built.
    */
   private RefreshOwner schematic;

   public SaveAsPdfDialog(Component parent, RefreshOwner schematic) {
      super(parent, "Save as PDF File");
      this.schematic = schematic;
      initDialog();
      setPreferredWidth(SwingUtils.scale(500f));
   }

   @Override
   protected String getDescription() {
      return "Save the current schematic contents as a PDF file.";
   }

   @Override
   protected Resource getTitleResource() {
      return SaveSchematicDialog_SAVE_CURRENT_SCHEMATIC_CONTENTS;
   }

   @Override
   protected Component createSettingsPanel() {
      FormBuilder fb = createFormBuilder("Settings");
      String [] fileExts = new String[] {"pdf"};
      int row = 0;

      // Assigns a static field of ChooserDefaults, so the value is shared beyond this dialog.
      ChooserDefaults.LastPath = "Select file name for PDF file";
      pdfPathField = new FileChooserField(this,"Specify output PDF file", "PDF Files", true, SaveSchematicDialog_SPECIFY_OUTPUT_PDF_FILE, fileExts);
      fb.addLabeled(0, row, "File: ", SaveSchematicDialog_FILE, pdfPathField, null);
      fb.add(1, row, pdfPathField, true);
      // Prefills the field with schematic.pdf in the current file-dialog directory.
      String defaultPath = FileDialogs.currentDirectoryPath() + FileUtils2.unixSeparator + "schematic.pdf";
      pdfPathField.setPath(defaultPath);
      row++;

      ArrayList<String> items = new ArrayList<>();
      // Multi-page schematics get three scope choices and single-page ones two; saveFile tells
      // them apart by this item count, so the lists and its index checks must change together.
      if(schematic.getPageCount() > 1) {
         items.add("Page " + schematic.getCurrentPage());
         items.add("Visible part of page " + schematic.getCurrentPage());
         items.add("All Pages");
      } else {
         items.add("Entire Schematic");
         items.add("Visible part of the schematic");
      }

      contentBox = fb.addCombo(0, row, "Content:", SaveSchematicDialog_CONTENT, items.iterator(), false, false);
      row++;
      items = new ArrayList<>();
      items.add("Portrait");
      items.add("Landscape");
      orientationBox = fb.addCombo(0, row, "Orientation:", SaveSchematicDialog_ORIENTATION, items.iterator(), false,  false);

      return fb;
   }

   @Override
   public void saveFile() {
      // A null path ends the save silently; a path without a case-insensitive .pdf ending gets
      // one, so design becomes design.pdf while design.PDF stays.
      String path = pdfPathField.getPath(false);
      if (path == null) {
         return;
      }
      // check file extension
      if (!path.toLowerCase(Locale.ENGLISH).endsWith(".pdf"))
         path = path + ".pdf"; // append missing file extension

      File file = new File(path);
      // Existence is checked before the command is built so that an existing file adds -force.
      boolean overwriteFils = file.exists();
      // check file name
      if (FileUtils2.validateFileName(this, "Save As PDF", file.getName())) {
         String orientation = (String)orientationBox.getSelectedItem();
         int contentScopeIx = contentBox.getSelectedIndex();
         // Example: Landscape, the first item of a multi-page schematic and an existing file give
         // write_schematic -format pdf -orientation landscape -scope current_page -force followed
         // by the braced absolute path.
         String cmd = "write_schematic -format pdf -orientation " + orientation.toLowerCase();
         // when 3 options there is more than one page
         if(contentBox.getItemCount() == 3) {
            // Index 2 (All Pages) on multi-page and index 0 (Entire Schematic) on single-page add
            // no -scope option.
            if(contentScopeIx == 0)  cmd += " -scope current_page";
            else if(contentScopeIx == 1) cmd += " -scope visible";
         } else { // when a single page
            if(contentScopeIx == 1) cmd += " -scope visible";
         }

         if(overwriteFils) cmd += " -force";

         // The path is added in braces, so Tcl reads it literally as a single word.
         cmd += " {" + FileUtils2.getAbsolutePathNormalized(file) + "}";
         TclConsole.getSession().eval(cmd);
         // Reached only after the name passed validation and the command was evaluated.
         super.saveFile();
      }
   }
}
