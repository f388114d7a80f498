package ui.views.commands.ip;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.ipupgrade.IpProductCommand;

/**
 * Base of the commands that show a list that the selected IP's definition gives (the device
 * families or the simulators that it supports) in a message.
 */
public abstract class IpListCommand extends IpProductCommand {

  protected IpListCommand(ProjectView view, boolean visible) {
    super(view, visible);
  }

  @Override
  protected boolean isAvailableFor(IpCoreRef core) {
    // Every core can show its list; a subclass that needs fewer narrows this.
    return true;
  }

  /** Fills the list of the core. */
  protected abstract void fillList(IpCoreRef core, StringList list);

  /** The title of the message. */
  @Override
  protected abstract String getTitle();

  @Override
  protected boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status) {
    // A fresh list each run, so entries from an earlier core never carry over.
    StringList list = new StringList(new ArrayList<String>());
    fillList(core, list);
    // The core's name heads the text; a core "fifo" listing A and B shows as "fifo:", "A", "B" on
    // separate lines.
    StringBuilder text = new StringBuilder(core.getDisplayName()).append(':');
    List<String> entries = list.asArrayList();
    // An empty list still opens the message, with "None" under the name.
    if (entries.isEmpty()) {
      text.append("\nNone");
    }
    for (String entry : entries) {
      text.append('\n').append(entry);
    }
    CustomOptionPane.showTextDialog(view.getFrame(), text.toString(), getTitle(), JOptionPane.INFORMATION_MESSAGE);
    // Showing the message counts as success, whatever the list held.
    return true;
  }
}
