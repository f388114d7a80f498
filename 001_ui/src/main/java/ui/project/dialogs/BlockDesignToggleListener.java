/*
 * Makes the block-design checkbox usable only while copy sources is checked, and clears it when
 * copying is turned off, so unchecking copy sources also brings back the -use_bd_files flag.
 */
package ui.project.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlockDesignToggleListener implements ActionListener
{
  final WriteProjectTclDialog owner;
  
  BlockDesignToggleListener(WriteProjectTclDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.recreateBlockDesignsBox.setEnabled(owner.copySourcesBox.isSelected());
    if (!owner.copySourcesBox.isSelected())
    {
      owner.recreateBlockDesignsBox.setSelected(false);
    }
  }
}
