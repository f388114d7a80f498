/*
 * File chooser field that uses the page's existing cache location text field instead of creating
 * its own. As a result, the chosen path and the typed text live in one component.
 */
package ui.ip.settings;

import java.awt.Component;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

    // Override to customize the return value based on the field
    class LocationChooserDialog extends FileChooserField
    {
      final PackagerSettingsPage owner;
         LocationChooserDialog(PackagerSettingsPage owner, Component parent, String title,
      String description, boolean isFileOptional, Resource ids, boolean issave)
      {
         super(parent, title, description, isFileOptional, ids, issave);
         this.owner = owner;
      }


      @Override
      protected ResourceTextField createTextField(Resource hint)
      {
         // The hint is ignored. owner.cacheLocationField must already exist whenever this is
         // called.
         return owner.cacheLocationField.getTextField();
      }
   }
