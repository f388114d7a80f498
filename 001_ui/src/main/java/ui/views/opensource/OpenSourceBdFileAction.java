/*
 * Action whose caption depends on how many source files are selected, and which targets, for each
 * design, the source file recorded in its design data.
 */
package ui.views.opensource;

import ui.data.design.BlockDesign;
import ui.views.ProjectView;

public class OpenSourceBdFileAction extends BlockDesignSourceAction {

  public OpenSourceBdFileAction(ProjectView editor) {
    super(editor);
  }

  @Override
  protected BlockDesign getTargetDesign(BlockDesign design) {
    // Returns null when the design has no design data or no source file.
    if (design.getDesignData() != null && design.getDesignData().getSourceFile() != null) {
      return design.getDesignData().getSourceFile();
    }
    return null;
  }

  @Override
  public Object getValue(java.lang.String key) {
    if (key != null) {
      if (key.equals("Name")) {
        // One selected source file gives the singular caption; zero or several give the plural.
        return countSourceFiles() == 1 ? "Open Source BD File" : "Open Source BD Files";
      }
    }
    return super.getValue(key);
  }

}
