package ui.views.menu;

import java.awt.Component;

/**
 * The import dialog as the schematic's tool bar opens it: {@link ImportSchematicDialog}.
 */
class SchematicImportDialog extends ImportSchematicDialog {
   SchematicImportDialog(Component parent) {
      super(parent);
   }
}
