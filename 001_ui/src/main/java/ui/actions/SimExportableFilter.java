/*
 * Guava predicate that keeps block designs whose file type is sim-exportable; apply delegates to
 * accepts.
 */
package ui.actions;

import com.google.common.base.Predicate;

import ui.data.design.BlockDesign;

class SimExportableFilter implements Predicate<BlockDesign> {
  public boolean accepts(BlockDesign blockDesign) {
    return blockDesign.getFileType().isSimExportable();
  }

  @Override
  public boolean apply(BlockDesign arg) {
    return accepts(arg);
  }
}
