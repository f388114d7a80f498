package ui.customizerjni;

/**
 * Stand-in for the native design database: what the customizer tells of a parameter's value: why
 * it is not valid, the help text of the parameter, and a description of its range.
 */
public class ParamValidator {

  /** Why the parameter's value is not valid; "" while it is. */
  public String getMessage(ParamDetails param) {
    return param == null ? "" : param.validationMessage();
  }

  /** Whether the text would be a valid value of the parameter (its type and range). */
  public boolean check(ParamDetails param, String text) {
    return param != null && param.validationMessage(text).isEmpty();
  }

  /** Why the parameter's value is not valid (see getMessage). */
  public String validate(ParamDetails param) {
    return getMessage(param);
  }

  /** The help of the parameter: its description, else its tooltip. */
  public String getHelpText(ParamDetails param) {
    if (param == null) {
      return "";
    }
    String description = param.string("description");
    return description.isEmpty() ? param.string("tooltip") : description;
  }

  /** A description of the parameter for a tooltip: its name, its help and its range. */
  public String describe(ParamDetails param) {
    if (param == null) {
      return "";
    }
    StringBuilder text = new StringBuilder(param.getDisplayName());
    String help = getHelpText(param);
    if (!help.isEmpty()) {
      text.append(": ").append(help);
    }
    if (RangeType.of(param.string("range")) == RangeType.CONTINUOUS) {
      text.append(" (range ").append(param.string("min")).append(" to ").append(param.string("max")).append(')');
    }
    String message = getMessage(param);
    if (!message.isEmpty()) {
      text.append(" <br/>").append(message);
    }
    return text.toString();
  }
}
