/*
 * Opens a ResourceItem dialog for the page's wizard and owner. When the dialog closes as OK or as
 * cancelled, the page is refreshed; any other outcome leaves the page unchanged.
 */
package ui.memory.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.memory.wizard.ResourceItem;
import ui.boards.widgets.HelpTitled;

class OpenDialogListener
  implements ActionListener
{
  final BasePage page;
  
  OpenDialogListener(BasePage page)
  {
    this.page = page;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    HelpTitled dialog = new ResourceItem(page.wizard, page.owner);
    dialog.showDialog();
    if (dialog.isOK())
    {
      page.refreshPage();
    }
    else if (dialog.isCancelled())
    {
      page.refreshPage();
    }
  }
}
