/*
 * Guava predicate that keeps block designs whose file type is either sim-exportable or IP; apply
 * delegates to accepts, which reads the file type once.
 */
package ui.actions;

import com.google.common.base.Predicate;

import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;

class SimExportableOrIpFilter implements Predicate<BlockDesign> {
  public boolean accepts(BlockDesign blockDesign) {
    DesignFileType ft = blockDesign.getFileType();
    return ft.isSimExportable() || ft.isIp();
  }

  @Override
  public boolean apply(BlockDesign arg) {
    return accepts(arg);
  }
}
