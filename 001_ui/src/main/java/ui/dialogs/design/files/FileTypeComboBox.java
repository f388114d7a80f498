package ui.dialogs.design.files;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import ui.data.design.DesignFileType;
import ui.frmwork.resources.Resource;
import ui.project.Project2;

/**
 * A combo box of design file types (Verilog, VHDL, XDC, ...), shown by name. A type may be selected
 * by its name as well as by the type itself.
 */
public class FileTypeComboBox extends JComboBox<DesignFileType> {

  private static final long serialVersionUID = 1L;

  private final Resource resource;

  /** The file types a source of the project may be given. */
  public FileTypeComboBox(Project2 project) {
    // The choices are DesignFileType.getFileTypeChoice, with no resource.
    this(Arrays.asList(DesignFileType.getFileTypeChoice()), null);
  }

  /** These file types. */
  public FileTypeComboBox(Collection<DesignFileType> types, Resource resource) {
    this.resource = resource;
    for (DesignFileType type : types) {
      if (type != null) {
        addItem(type);
      }
    }
    // Without a resource the component is named fileType.
    setName(resource == null ? "fileType" : String.valueOf(resource));
    setRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
          boolean cellHasFocus) {
        // Shows the type's name. Other values, such as null for no selection, are shown as they
        // are.
        Object text = value instanceof DesignFileType ? ((DesignFileType) value).getName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }

  public Resource getResource() {
    return resource;
  }

  /** Selects the type, or the type of that name (case-insensitive) when given a name. */
  @Override
  public void setSelectedItem(Object item) {
    if (item instanceof String) {
      for (int i = 0; i < getItemCount(); i++) {
        DesignFileType type = getItemAt(i);
        // Case-insensitive; the first match wins.
        if (type.getName().equalsIgnoreCase((String) item)) {
          super.setSelectedItem(type);
          return;
        }
      }
      // An unknown name leaves the selection as it was.
      return;
    }
    super.setSelectedItem(item);
  }

  /** The selected type; null when none is. */
  public DesignFileType getSelectedType() {
    return (DesignFileType) getSelectedItem();
  }
}
