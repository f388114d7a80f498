package ui.views.menu;

import static ui.messages.Messages.SaveSchematicDialog_FILE;

import java.awt.Component;
import java.io.File;

import ui.TclConsole;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;

/**
 * Dialog that builds a read_schematic Tcl command for a schematic file written before and runs it
 * in the console session, which opens the schematic in a view of its own.
 */
public class ImportSchematicDialog extends BaseDialog {
   private FileChooserField pathField;

   public ImportSchematicDialog(Component parent) {
      super(parent, "Import Schematic");
      initDialog();
      setPreferredWidth(SwingUtils.scale(500f));
   }

   @Override
   protected String getDescription() {
      return "Open a schematic that was written to a file.";
   }

   @Override
   protected Component createSettingsPanel() {
      FormBuilder fb = createFormBuilder("Settings");
      pathField = new FileChooserField(this, "Specify schematic file", "Schematic Files", false, SaveSchematicDialog_FILE, new String[] { "sch" });
      fb.addLabeled(0, 0, "File: ", SaveSchematicDialog_FILE, pathField, null);
      fb.add(1, 0, pathField, true);
      return fb;
   }

   @Override
   public void saveFile() {
      String path = pathField.getPath(false);
      if (path == null) {
         return;
      }
      File file = new File(path);
      // Only an existing regular file is read. For a directory or a missing path nothing runs, and
      // super.saveFile is not called.
      if (file.isFile()) {
         // The braces keep a path with spaces as one Tcl word.
         TclConsole.getSession().eval("read_schematic {" + FileUtils2.getAbsolutePathNormalized(file) + "}");
         super.saveFile();
      }
   }
}
