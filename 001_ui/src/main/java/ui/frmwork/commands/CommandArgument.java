package ui.frmwork.commands;

/**
 * An argument of a custom command that runs a procedure: its name, what it is for, its default
 * value, and whether it may be left out.
 */
public class CommandArgument {

  private final String name;
  /**
   * The comment and default are never null, so the file form always has a text to encode.
   */
  private String comment = "";
  private String defaultValue = "";
  private boolean optional;

  public CommandArgument(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    // A null comment becomes "".
    this.comment = comment == null ? "" : comment;
  }

  public String getDefault() {
    return defaultValue;
  }

  public void setDefault(String defaultValue) {
    // A null default becomes "".
    this.defaultValue = defaultValue == null ? "" : defaultValue;
  }

  public boolean isOptional() {
    return optional;
  }

  public void setOptional(boolean optional) {
    this.optional = optional;
  }
}
