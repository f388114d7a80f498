package ui.data.prefs;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Stand-in for the native design database: the transfer handler of the views that drag objects
 * of the design (banks, files, ports): a Swing transfer handler whose drags copy or move the
 * items; the views' handlers give the transferable (an ItemTransferable) and take the drops.
 */
public class ItemTransferHandler extends TransferHandler {

  public ItemTransferHandler() {
    super();
  }

  /** The items of the views can be copied or moved. */
  @Override
  public int getSourceActions(JComponent component) {
    return COPY_OR_MOVE;
  }
}
