package ui.views.scratchpad;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.ActionKey;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ViewSource;

/**
 * A navigator: a column of command buttons, one for each command of a flow, each running the
 * command's handler of the view that hosts the navigator and enabled while that handler can run.
 * Other parts find a command's button to anchor their hints at it.
 */
public abstract class NavigatorView extends AutoHideFrame {

  private static final long serialVersionUID = 1L;

  private final Toolbar commandBar;

  protected NavigatorView(ViewSource descriptor, ContentView host) {
    super(descriptor, host);
    // The bar is built before getCommands is called. Since this runs in the superclass
    // constructor, a subclass's fields are not yet set, so getCommands must not rely on them.
    commandBar = new Toolbar(this, host, SwingConstants.VERTICAL);
    for (ActionKey command : getCommands()) {
      if (command == null) {
        commandBar.addSeparator();
      } else {
        // a navigator's buttons are named, as the flow navigator's rows are
        AbstractButton button = commandBar.addCommandButton(command, this, getHelpKey());
        button.setText(command.getCaption());
        // Leading alignment keeps the named buttons lined up down the column.
        button.setHorizontalAlignment(SwingConstants.LEADING);
      }
    }
    // most commands run on the selected objects: the buttons follow the host's selection
    if (host instanceof ProjectView && ((ProjectView) host).getSelection() != null) {
      ((ProjectView) host).getSelection().addListener(commandBar);
    }
    JPanel content = new JPanel(new BorderLayout());
    content.add(commandBar, BorderLayout.NORTH);
    setContent(content);
  }

  /** The buttons stop following the host's selection when the view goes. */
  @Override
  public void cleanup() {
    // Undoes the listener added in the constructor; otherwise the host's selection keeps holding
    // the command bar.
    if (getHost() instanceof ProjectView && ((ProjectView) getHost()).getSelection() != null) {
      ((ProjectView) getHost()).getSelection().removeListener(commandBar);
    }
    super.cleanup();
  }

  /** The commands of the navigator, top to bottom; null puts a separator. */
  protected abstract List<ActionKey> getCommands();

  /** The key under which the navigator's help is found. */
  protected String getHelpKey() {
    return getDescriptor().toString();
  }

  /** The button of the command, or null when the navigator has none. */
  public AbstractButton getToolbarButton(ActionKey command) {
    // A null command throws here, because its key is read.
    return commandBar.getButton(command.getKey());
  }

  /** The component that runs the command, or null when the navigator has none. */
  public JComponent getCommandComponent(ActionKey command) {
    return commandBar.getItem(command.getKey());
  }

  public Toolbar getCommandBar() {
    return commandBar;
  }
}
