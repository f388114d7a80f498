package ui.frmwork.commands;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * A custom command of the user: where it stands (its position), its names, what it runs (a
 * procedure of the scripting engine with its arguments, or a script file with its arguments), and
 * how the menus and the toolbar show it. In the custom commands file a command is a line
 * "position=value", the value being the fields of the command, each encoded, separated by ';'
 * (see toString and parseValue); the arguments are one field, each argument "name,comment,
 * default,optional" with its parts encoded, the arguments separated by '|'.
 */
public class CustomCommand {

  private static final String SEPARATOR = ";";
  private static final String ARGUMENT_SEPARATOR = "|";
  private static final String PART_SEPARATOR = ",";
  /**
   * UTF-8 is always supported, so encode never throws.
   */
  private static final String ENCODING = "UTF-8";

  private int position;
  private String name = "";
  private String displayName = "";
  private String procedureName = "";
  private String filePath = "";
  private String fileArgs = "";
  private String tooltip = "";
  private String group = "";
  private String iconName = "";
  private String helpText = "";
  private String shortcut = "";
  private boolean procedure;
  private String appName = "";
  private String options = "";
  private int priority;
  private ArgumentList arguments = new ArgumentList();

  public CustomCommand() {
  }

  public CustomCommand(int position, String name, String displayName, String procedureName, String filePath,
      String fileArgs, String tooltip, String group, String iconName, String helpText, String shortcut,
      boolean procedure, String appName, String options, ArgumentList arguments) {
    // The strings go through the setters, which turn null into "".
    this.position = position;
    setName(name);
    setDisplayName(displayName);
    setProcedureName(procedureName);
    setFilePath(filePath);
    setFileArgs(fileArgs);
    setTooltip(tooltip);
    setGroup(group);
    setIconName(iconName);
    setHelpText(helpText);
    setShortcut(shortcut);
    this.procedure = procedure;
    setAppName(appName);
    setOptions(options);
    // A null list becomes an empty one; a given list is kept, not copied.
    this.arguments = arguments == null ? new ArgumentList() : arguments;
  }

  /** The position written in a key of the custom commands file: the digits of the key. */
  public static String decode(String key) {
    // Everything but digits is dropped, so "-3" gives "3", "a1b2" gives "12", and a key without
    // digits gives "".
    return key.replaceAll("[^0-9]", "");
  }

  //--the file form

  /**
   * Reads the value of a line of the custom commands file. From version 2 on, the value starts
   * with the position; a file of version 1 keeps it only in the key.
   */
  public void parseValue(String value, int version) {
    // The limit -1 keeps empty trailing fields, so a command whose last fields are empty reads
    // back the same.
    String[] fields = value.split(SEPARATOR, -1);
    int i = 0;
    // From version 2 on, the position is the first field. A first field that is not a whole number
    // is passed over, and the key's position stays.
    if (version >= 2 && fields.length > 0) {
      String text = decodeField(fields[i++]);
      if (text.matches("-?\\d+")) {
        position = Integer.parseInt(text);
      }
    }
    name = field(fields, i++);
    displayName = field(fields, i++);
    procedureName = field(fields, i++);
    filePath = field(fields, i++);
    fileArgs = field(fields, i++);
    tooltip = field(fields, i++);
    group = field(fields, i++);
    iconName = field(fields, i++);
    helpText = field(fields, i++);
    shortcut = field(fields, i++);
    // Anything but "true", in any case, reads as false.
    procedure = Boolean.parseBoolean(field(fields, i++));
    appName = field(fields, i++);
    options = field(fields, i++);
    String priorityText = field(fields, i++);
    // A missing or non-numeric priority reads as 0.
    priority = priorityText.matches("-?\\d+") ? Integer.parseInt(priorityText) : 0;
    arguments = new ArgumentList();
    // The arguments field is written as it stands, its parts encoded, so it is split before decoding.
    String argumentsText = i < fields.length ? fields[i] : "";
    if (!argumentsText.isEmpty()) {
      // '|' is special in a regular expression, hence the escape. Encoded parts never hold a raw
      // '|', ',' or ';', so splitting here cannot cut a part.
      for (String argumentText : argumentsText.split("\\" + ARGUMENT_SEPARATOR)) {
        // The limit -1 keeps empty parts in their places, so an empty comment does not shift the
        // default.
        String[] parts = argumentText.split(PART_SEPARATOR, -1);
        CommandArgument argument = new CommandArgument(field(parts, 0));
        argument.setComment(field(parts, 1));
        argument.setDefault(field(parts, 2));
        argument.setOptional(Boolean.parseBoolean(field(parts, 3)));
        arguments.add(argument);
      }
    }
  }

  /** The value of the line of this command in the custom commands file (the current version). */
  @Override
  public String toString() {
    StringBuilder argumentsText = new StringBuilder();
    for (CommandArgument argument : arguments.getEntries()) {
      if (argumentsText.length() > 0) {
        argumentsText.append(ARGUMENT_SEPARATOR);
      }
      // An argument "n" with comment "a b", no default and optional gives "n,a+b,,true".
      argumentsText.append(encode(argument.getName())).append(PART_SEPARATOR).append(encode(argument.getComment()))
          .append(PART_SEPARATOR).append(encode(argument.getDefault())).append(PART_SEPARATOR)
          .append(argument.isOptional());
    }
    // This order must match the reads in parseValue. For example, position 3 and name "x" with the
    // other fields empty give "3;x;;;;;;;;;;false;;;0;".
    String[] fields = { Integer.toString(position), name, displayName, procedureName, filePath, fileArgs, tooltip,
        group, iconName, helpText, shortcut, Boolean.toString(procedure), appName, options, Integer.toString(priority) };
    StringBuilder text = new StringBuilder();
    for (String field : fields) {
      text.append(encode(field)).append(SEPARATOR);
    }
    // The arguments are encoded part by part above, so the field is written as it stands.
    return text.append(argumentsText).toString();
  }

  private static String field(String[] fields, int index) {
    // Missing fields read as "", so a line with fewer fields loads with the rest empty.
    return index < fields.length ? decodeField(fields[index]) : "";
  }

  private static String encode(String text) {
    try {
      // A null text is written as an empty field, and spaces become '+'.
      return URLEncoder.encode(text == null ? "" : text, ENCODING);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String decodeField(String text) {
    try {
      return URLDecoder.decode(text, ENCODING);
    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
      // Text that is not valid encoding, such as a lone '%', is kept as it stands rather than
      // failing the line.
      return text;
    }
  }

  //--accessors

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name == null ? "" : name;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName == null ? "" : displayName;
  }

  public String getProcedureName() {
    return procedureName;
  }

  public void setProcedureName(String procedureName) {
    this.procedureName = procedureName == null ? "" : procedureName;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath == null ? "" : filePath;
  }

  public String getFileArgs() {
    return fileArgs;
  }

  public void setFileArgs(String fileArgs) {
    this.fileArgs = fileArgs == null ? "" : fileArgs;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip == null ? "" : tooltip;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group == null ? "" : group;
  }

  public String getIconName() {
    return iconName;
  }

  public void setIconName(String iconName) {
    this.iconName = iconName == null ? "" : iconName;
  }

  public String getHelpText() {
    return helpText;
  }

  public void setHelpText(String helpText) {
    this.helpText = helpText == null ? "" : helpText;
  }

  public String getShortcut() {
    return shortcut;
  }

  public void setShortcut(String shortcut) {
    this.shortcut = shortcut == null ? "" : shortcut;
  }

  public boolean isProcedure() {
    return procedure;
  }

  public void setProcedure(boolean procedure) {
    this.procedure = procedure;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName == null ? "" : appName;
  }

  public String getOptions() {
    return options;
  }

  public void setOptions(String options) {
    this.options = options == null ? "" : options;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public ArgumentList getArguments() {
    return arguments;
  }
}
