/*
 * Action listener, attached by OpenBlockDesignAction.createDesignMenuItems, that ignores its event
 * and opens the source of the one block design it was built for through SourceOpener, with the
 * dialog owner as parent.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.BlockDesign;
import ui.views.opensource.SourceOpener;
import ui.views.workspace.DialogOwner;

class BlockDesignItemListener implements ActionListener {
  final DialogOwner window;
  final BlockDesign block;
  
  BlockDesignItemListener(DialogOwner window, BlockDesign block) {
    this.window = window;
    this.block = block;
  }
  
  public void actionPerformed(ActionEvent ae) {
    SourceOpener.openSource(this.window, this.block);
  }
}
