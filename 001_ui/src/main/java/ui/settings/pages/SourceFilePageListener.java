/*
 * Action listener shared by the SourceFilePage controls; each action calls notifyChanged on the
 * page.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceFilePageListener implements ActionListener
{
  final SourceFilePage owner;

  SourceFilePageListener(SourceFilePage page)
  {
    owner = page;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    owner.notifyChanged();
    
  }
}
