/*
 * Builds an editable combo listing the project's block designs, then files browsed in the dialog,
 * then a browse entry kept last. Picking that entry makes BlockDesignComboListener call
 * browseForFile, and the dialog adds the chosen path to both combos.
 */
package ui.design.dialogs;

import javax.swing.DefaultComboBoxModel;

import ui.data.design.BlockDesign;
import ui.filechooser.FileDialogs;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class BlockDesignComboBox extends BlockDesignComboBoxBase {

  final CompareBlockDesignsDialog dialog;

  String browseItemLabel = "Choose Block Design File...";

  /**
   * Constructor.
   *
   * @param dialog owner
   * @param msg
   */
  BlockDesignComboBox(CompareBlockDesignsDialog dialog, Resource msg) {

    super(msg);
    this.dialog = dialog;

    // Without a project, no entries, browse item, renderer or listener are added.
    if (dialog.project == null) return;

    DefaultComboBoxModel model = new DefaultComboBoxModel();
    for (BlockDesign d: dialog.project.getSourcesManager().getBlockDesigns()) {
      model.addElement(d);
    }
    for (String fileName : dialog.selectedFiles) {
      model.addElement(fileName);
    }

    // ----------------------------------
    this.setModel(model);
    this.setRenderer(new BlockDesignRenderer(this, this.getRenderer(), dialog));

    // "Browse item"
    this.addItem(browseItemLabel);

    // Add listener for browsing file
    this.addActionListener(new BlockDesignComboListener(this, dialog));
    this.setPrototypeDisplayValue("xxxxxxxxxxxxxxxxxxxxx");
    this.setSelectedItem("");
    this.setEditable(true);
  }

  @Override
  public IconSet getCategory(Object o) {
    // Every item but the browse label, matched ignoring case, gets the system icon category.
    if ((o != null) && (!o.toString().equalsIgnoreCase(browseItemLabel)))
      return IconSet.RSB_SYSTEM;
    return null;
  }

  final void browseForFile() {
    String path =  FileDialogs.chooseFile(dialog, "Choose Block Design",
        ProjectFileView.getBlockDesignExts(),
        ProjectFileView.describeExtension("bd"), false);
    if (path != null) {
      dialog.addFile(path);
      // Selecting the path starts no second browse because it is not the label; on cancel the text
      // is cleared instead.
      this.setSelectedItem(path);
    } else
      this.setSelectedItem("");
  }

}
