/*
 * Forwards a Print button press to the NotesPage's print method and ignores the event details.
 */
package ui.memory.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener
  implements ActionListener
{
  final NotesPage page;
  
  PrintActionListener(NotesPage page)
  {
    this.page = page;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    page.print();
  }
}
