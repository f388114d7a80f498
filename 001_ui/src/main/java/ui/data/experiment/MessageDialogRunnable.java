package ui.data.experiment;

import javax.swing.JComponent;

/**
 * Shows all messages in one text dialog, one per line, each ending in a newline; showErrorsLater
 * queues it with invokeLater.
 */
class MessageDialogRunnable
  implements Runnable
{
  final ui.data.common.collections.StringList messages;
  final JComponent component;
  final String title;

  MessageDialogRunnable(ui.data.common.collections.StringList paramStringList, JComponent paramJComponent, String paramString)
  {
    this.messages = paramStringList;
    this.component = paramJComponent;
    this.title = paramString;
  }

  @Override
  public void run()
  {
    StringBuilder localStringBuilder = new StringBuilder();

    ui.data.common.collections.ItemIterator localItemIterator = this.messages.itemIterator();
    while (localItemIterator.hasNext()) {
      localStringBuilder.append(localItemIterator.next()).append("\n");
    }
    ui.utils.swing.CustomOptionPane.showTextDialog(this.component, localStringBuilder.toString(), this.title, 0);
  }
}
