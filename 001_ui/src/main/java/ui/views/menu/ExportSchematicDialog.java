/*
 * Builds a write_schematic Tcl command from the dialog's fields and runs it in the console
 * session. createSettingsPanel must run first, through initDialog in the constructor, because it
 * creates the fields that saveFile reads. FORMATS, FORMAT_NAMES and EXTENSIONS are parallel arrays
 * indexed by the format box's selection.
 */
package ui.views.menu;

import static ui.messages.Messages.SaveSchematicDialog_FILE;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ui.TclConsole;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.filechooser.FileDialogs;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * Dialog that builds a write_schematic Tcl command for a schematic view (in the schematic's own
 * format, as PDF or as SVG) and runs it in the console session.
 */
public class ExportSchematicDialog extends BaseDialog {
   /** The formats, as the dialog lists them and as write_schematic names them. */
   private static final String[] FORMATS = { "Schematic", "PDF", "SVG" };
   /**
    * Index i of the format box picks entry i here and in EXTENSIONS; for example, index 1 gives
    * "-format pdf" and the ".pdf" extension.
    */
   private static final String[] FORMAT_NAMES = { "native", "pdf", "svg" };
   private static final String[] EXTENSIONS = { "sch", "pdf", "svg" };

   private FileChooserField pathField;
   private BlockDesignComboBoxBase formatBox;
   private BlockDesignComboBoxBase orientationBox;
   private final TextSuffix schematic;

   public ExportSchematicDialog(Component parent, TextSuffix schematic) {
      super(parent, "Export Schematic");
      this.schematic = schematic;
      initDialog();
      setPreferredWidth(SwingUtils.scale(500f));
   }

   @Override
   protected String getDescription() {
      return "Write the schematic to a file.";
   }

   @Override
   protected Component createSettingsPanel() {
      FormBuilder fb = createFormBuilder("Settings");
      int row = 0;
      pathField = new FileChooserField(this, "Specify output file", "Schematic Files", true, SaveSchematicDialog_FILE, EXTENSIONS);
      fb.addLabeled(0, row, "File: ", SaveSchematicDialog_FILE, pathField, null);
      fb.add(1, row, pathField, true);
      // The default name uses EXTENSIONS[0], the extension of index 0 of the format lists.
      pathField.setPath(FileDialogs.currentDirectoryPath() + FileUtils2.unixSeparator + "schematic." + EXTENSIONS[0]);
      row++;

      ArrayList<String> items = new ArrayList<>();
      for (String format : FORMATS) items.add(format);
      formatBox = fb.addCombo(0, row, "Format:", SaveSchematicDialog_FILE, items.iterator(), false, false);
      row++;
      items = new ArrayList<>();
      items.add("Portrait");
      items.add("Landscape");
      orientationBox = fb.addCombo(0, row, "Orientation:", SaveSchematicDialog_FILE, items.iterator(), false, false);
      return fb;
   }

   @Override
   public void saveFile() {
      String path = pathField.getPath(false);
      if (path == null) {
         return;
      }
      // getSelectedIndex is -1 when nothing is selected, so the clamp falls back to index 0, the
      // native format.
      int format = Math.max(0, formatBox.getSelectedIndex());
      // The check ignores case, so "out.PDF" stays as it is while "out" becomes "out.pdf";
      // "out.svg" with PDF chosen becomes "out.svg.pdf".
      if (!path.toLowerCase(Locale.ENGLISH).endsWith("." + EXTENSIONS[format]))
         path = path + "." + EXTENSIONS[format];
      File file = new File(path);
      if (FileUtils2.validateFileName(this, "Export Schematic", file.getName())) {
         String cmd = "write_schematic -format " + FORMAT_NAMES[format];
         // Only PDF and SVG (index above 0) pass an orientation; the native format takes none.
         if (format > 0) cmd += " -orientation " + ((String)orientationBox.getSelectedItem()).toLowerCase(Locale.ENGLISH);
         if (schematic != null && !schematic.getInstanceName().isEmpty()) cmd += " -name {" + schematic.getInstanceName() + "}";
         // -force is added only when the file already exists.
         if (file.exists()) cmd += " -force";
         cmd += " {" + FileUtils2.getAbsolutePathNormalized(file) + "}";
         TclConsole.getSession().eval(cmd);
         // This is reached only after validation passes and the command has run; a rejected name
         // runs no command.
         super.saveFile();
      }
   }
}
