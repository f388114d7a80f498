package ui.design.dialogs;

import java.util.TreeSet;

import javax.swing.JComboBox;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.frmwork.resources.Resource;

/**
 * An editable combo box of the libraries that the files of a source set are compiled into, in name
 * order; a new library name may be typed.
 */
class LibraryComboBox extends JComboBox<String> {

  private static final long serialVersionUID = 1L;

  private final Resource resource;

  LibraryComboBox(ConstraintSet sources, Resource resource) {
    this.resource = resource;
    setEditable(true);
    // The TreeSet sorts the names and drops duplicates, so a library used by many files is listed
    // once and in name order.
    TreeSet<String> libraries = new TreeSet<String>();
    if (sources != null) {
      for (BlockDesign file : sources.getFiles()) {
        String library = file.getLibrary();
        // Files with no library, or an empty library name, add nothing to the list.
        if (library != null && !library.isEmpty()) {
          libraries.add(library);
        }
      }
    }
    for (String library : libraries) {
      addItem(library);
    }
    setName(resource == null ? "library" : String.valueOf(resource));
  }

  Resource getResource() {
    return resource;
  }

  /** The index of the library in the list; -1 when it isn't listed. */
  int getIndex(String library) {
    for (int i = 0; i < getItemCount(); i++) {
      // The listed items are never null, so a null library matches nothing and gives -1 rather
      // than an exception.
      if (getItemAt(i).equals(library)) {
        return i;
      }
    }
    return -1;
  }
}
