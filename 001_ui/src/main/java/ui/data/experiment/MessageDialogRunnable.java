/*
 * Shows a list of messages as one error dialog over a component; ClusterManager.showErrorsLater
 * queues it to run later on the Swing event thread.
 */
package ui.data.experiment;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class MessageDialogRunnable
  implements Runnable
{
  final ui.data.common.collections.StringList messages;
  final JComponent component;
  final String title;

  MessageDialogRunnable(ui.data.common.collections.StringList messages, JComponent component, String title)
  {
    this.messages = messages;
    this.component = component;
    this.title = title;
  }

  @Override
  public void run()
  {
    StringBuilder text = new StringBuilder();

    ui.data.common.collections.ItemIterator messageIterator = this.messages.itemIterator();
    while (messageIterator.hasNext()) {
      // Each message gets its own line, so messages "a" and "b" give "a\nb\n".
      text.append(messageIterator.next()).append("\n");
    }
    ui.utils.swing.CustomOptionPane.showTextDialog(this.component, text.toString(), this.title, JOptionPane.ERROR_MESSAGE);
  }
}
