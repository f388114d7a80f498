package ui.frmwork.custom;

import java.awt.Image;
import java.io.File;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ui.frmwork.command.Command;
import ui.frmwork.commands.CommandEntry;
import ui.icons.IconSet;

/**
 * A custom command as the menus and the toolbar show it: its icon is the image file that the
 * command names, or the custom command icon; the option "toolbar" puts it on the toolbar; it
 * cannot run while it names nothing to run.
 */
public class CustomCommand extends Command {

  /** The option of a command that the toolbar shows. */
  public static final String TOOLBAR_OPTION = "toolbar";

  private static final int SMALL_ICON_SIZE = 16;

  public CustomCommand(String name) {
    super(name);
  }

  /** The custom command of an entry of a command list. */
  public CustomCommand(CommandEntry entry) {
    super(entry.getName());
  }

  public CustomCommand(ui.frmwork.commands.CustomCommand command) {
    super(command);
  }

  /** Whether the options of the command (separated by commas or spaces) hold "toolbar". */
  public boolean isOnToolbar() {
    // Options are split on runs of commas and white space, after trimming and lower-casing. For
    // example, "Toolbar, big" gives "toolbar" and "big", so the match ignores case. Empty options
    // give one empty word, which never matches.
    return Arrays.asList(getOptions().trim().toLowerCase().split("[,\\s]+")).contains(TOOLBAR_OPTION);
  }

  /** Why the command cannot run, or an empty text when it can. */
  public String getDisabledReason() {
    if (isProcedure()) {
      return getProcedureName().trim().isEmpty() ? "No procedure specified." : "";
    }
    return getFilePath().trim().isEmpty() ? "No file specified." : "";
  }

  /** The image of the icon file of the command, or the custom command icon. */
  private Icon getFileIcon() {
    String iconName = getIconName();
    // A name that is not an existing regular file falls back to the custom command icon.
    if (!iconName.isEmpty() && new File(iconName).isFile()) {
      return new ImageIcon(iconName);
    }
    return IconSet.CUSTOM_COMMAND.getIcon();
  }

  @Override
  public Icon getSmallIcon() {
    Icon icon = getFileIcon();
    // Only an ImageIcon taller than 16 is scaled. It becomes 16 by 16 whatever its width, so 32 by
    // 24 turns into 16 by 16. Other icons are returned as they are.
    if (icon instanceof ImageIcon && icon.getIconHeight() > SMALL_ICON_SIZE) {
      Image image = ((ImageIcon) icon).getImage().getScaledInstance(SMALL_ICON_SIZE, SMALL_ICON_SIZE, Image.SCALE_SMOOTH);
      return new ImageIcon(image);
    }
    return icon;
  }

  @Override
  public Icon getLargeIcon() {
    return getFileIcon();
  }
}
