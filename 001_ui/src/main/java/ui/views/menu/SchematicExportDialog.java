package ui.views.menu;

import java.awt.Component;

/**
 * The export dialog as the schematic's tool bar opens it: {@link ExportSchematicDialog}.
 */
class SchematicExportDialog extends ExportSchematicDialog {
   SchematicExportDialog(Component parent, TextSuffix schematic) {
      super(parent, schematic);
   }
}
