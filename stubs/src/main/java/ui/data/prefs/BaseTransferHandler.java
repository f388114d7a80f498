package ui.data.prefs;

import javax.swing.TransferHandler;

/**
 * Base of the transfer handlers that drag and drop the design's items between the views: a Swing
 * TransferHandler, whose subclasses decide what is dragged and where it may be dropped.
 */
public class BaseTransferHandler extends TransferHandler {

  private static final long serialVersionUID = 1L;

  public BaseTransferHandler() {
    super();
  }
}
