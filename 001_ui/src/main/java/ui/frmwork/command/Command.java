package ui.frmwork.command;

import javax.swing.Icon;

import ui.frmwork.ActionKey;
import ui.frmwork.CommandCategory;
import ui.frmwork.layout.Layout;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

/**
 * A command of the user that a menu offers as an action: its key is its name, its caption its
 * display name, its description its tooltip. A '&' in the display name marks the mnemonic.
 */
public class Command extends Layout implements ActionKey {

  public Command(String name) {
    super(name);
  }

  public Command(ui.frmwork.commands.CustomCommand command) {
    super(command);
  }

  @Override
  public String getKey() {
    // The command's name is its action key, so renaming a command changes its key.
    return getName();
  }

  @Override
  public String getCaption() {
    // Every '&' is dropped, so "S&ave" and "&&Save" both show as "Save".
    return getDisplayName().replace("&", "");
  }

  @Override
  public Resource getResource() {
    // There is no resource; the caption, tooltip and icons come from the command itself.
    return null;
  }

  @Override
  public String getDescription() {
    return getTooltip();
  }

  @Override
  public Icon getSmallIcon() {
    return IconSet.CUSTOM_COMMAND.getIcon();
  }

  @Override
  public Icon getLargeIcon() {
    return IconSet.CUSTOM_COMMAND.getIcon();
  }

  @Override
  public IconSet getIconSet() {
    return IconSet.CUSTOM_COMMAND;
  }

  @Override
  public CommandCategory getCategory() {
    return CommandCategory.OTHER;
  }

  /** The character after the '&' of the display name, or 0 for none. */
  public char getMnemonicChar() {
    String displayName = getDisplayName();
    int index = displayName.indexOf('&');
    // Only the first '&' counts, so "a&&b" gives '&'. A '&' at the end has no character after it
    // and gives 0.
    return (index >= 0 && index + 1 < displayName.length()) ? displayName.charAt(index + 1) : 0;
  }
}
