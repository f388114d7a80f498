package ui;

import java.util.Comparator;

import ui.frmwork.commands.CustomCommand;

/**
 * Orders the keys of a stored custom-command file by the position each key encodes, so commands
 * load in the order they were shown. A key that encodes no number sorts after every numbered key.
 */
class PositionKeyComparator implements Comparator<Object>
{
  final CustomCommands owner;

  PositionKeyComparator(CustomCommands owner) { this.owner = owner; }

  public int compare(Object first, Object second) {
    return Integer.compare(positionOf(first), positionOf(second));
  }

  private static int positionOf(Object key) {
    try {
      // Compared as integers, so 10 follows 2; a key that decodes to no number gets MAX_VALUE and
      // sorts last.
      return Integer.parseInt(CustomCommand.decode(String.valueOf(key)));
    } catch (NumberFormatException e) {
      return Integer.MAX_VALUE;
    }
  }
}
