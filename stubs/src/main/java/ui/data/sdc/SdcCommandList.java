package ui.data.sdc;

import java.util.List;

import ui.data.common.AttrOwner;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.clock.CommandIterator;

/**
 * Stand-in for the native design database: the timing constraints of a design as the commands
 * that made them. It keeps in Java what the program gives it and answers from that: the list
 * "items" holds the commands (DataChangeEvent handles: the command's text, its option, its
 * constraint file and scope), each marked "applied" once it was applied since the last reset.
 */
public class SdcCommandList extends NativeObject {

  public SdcCommandList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SdcCommandList");
  }

  private List<Object> items() {
    return record().list("items");
  }

  /** Adds a command of a constraint file; it needs applying until marked applied. */
  public DataChangeEvent addCommand(String text, String option, String fileName, AttrOwner constraintFile, String scope) {
    DataChangeEvent command = new DataChangeEvent(text, option, fileName, constraintFile, scope);
    items().add(command.getHandle());
    return command;
  }

  /** Removes the command. */
  public void removeCommand(DataChangeEvent command) {
    if (command != null) {
      items().remove((Object) command.getHandle());
    }
  }

  /** An iterator over the commands, in the order they were added (a snapshot). */
  public CommandIterator commandIterator() {
    return new CommandIterator(record().createIterator("items"));
  }

  public String getCommandText(DataChangeEvent command) {
    return (command == null) ? "" : command.getText();
  }

  public boolean hasOption(DataChangeEvent command) {
    return command != null && !command.getOption().isEmpty();
  }

  public String getOption(DataChangeEvent command) {
    return (command == null) ? "" : command.getOption();
  }

  /** Whether the command has to be applied again: it was not applied since the last reset. */
  public boolean needsReapply(DataChangeEvent command) {
    return command != null && items().contains(command.getHandle()) && !command.isApplied();
  }

  /** Marks the command applied (or not). */
  public void setApplied(DataChangeEvent command, boolean applied) {
    if (command != null) {
      command.setApplied(applied);
    }
  }

  /** Starts a new pass: every command counts as not applied. */
  public void reset() {
    for (Object item : items()) {
      new DataChangeEvent(DbObject.asLong(item)).setApplied(false);
    }
  }

  public int size() {
    return items().size();
  }
}
