package ui.programming;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import ui.data.design.BlockDesign;
import ui.data.labtools.HwDevice;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.files.FileUtils2;

/**
 * The chooser of the Program FPGA dialog for the hardware container to program the device from:
 * the container files (programming images) among the project's sources, by file name.
 */
class ExampleDownloadTask extends JComboBox<BlockDesign> {

  /** The extensions of the files that hold a programming image. */
  private static final List<String> CONTAINER_EXTENSIONS = Arrays.asList("pdi", "bit");

  private HwDevice device;

  ExampleDownloadTask(Project2 project, Resource resource) {
    DefaultComboBoxModel<BlockDesign> model = new DefaultComboBoxModel<BlockDesign>();
    // Without a project or design manager the chooser stays empty.
    if (project != null && project.getDesignManager() != null) {
      for (BlockDesign file : project.getDesignManager().getSourceFiles()) {
        // Entries without a file are skipped; the extension, as getFileExtension returns it, must
        // equal "pdi" or "bit" exactly.
        if (file.getFile() != null && CONTAINER_EXTENSIONS.contains(FileUtils2.getFileExtension(file.getFile()))) {
          model.addElement(file);
        }
      }
    }
    setModel(model);
    if (resource != null) {
      // The name by which help and the recorder find the chooser.
      setName(resource.getEnumName());
      setToolTipText(resource.getDescription());
    }
    setRenderer(new DefaultListCellRenderer() {
      @Override
      public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        // Lists a design by its file name alone; any other value is shown as it is.
        Object text = (value instanceof BlockDesign && ((BlockDesign) value).getFile() != null)
            ? ((BlockDesign) value).getFile().getName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }

  /** The device that is to be programmed. */
  void setDevice(HwDevice device) {
    // Only kept here; the listed files do not depend on it.
    this.device = device;
  }

  HwDevice getDevice() {
    return device;
  }
}
