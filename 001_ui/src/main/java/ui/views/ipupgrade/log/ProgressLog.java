package ui.views.ipupgrade.log;

import ui.utils.AppEnvironment;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;

/**
 * The log of an IP customization in the Tcl console: the step's message, followed by the IP
 * properties that the customization sets (one "NAME = value" line each). A blank message logs the
 * properties only.
 */
public final class ProgressLog {

  private ProgressLog() {
  }

  /**
   * @param context    the view that runs the customization (the log goes to its console)
   * @param message    what happened (a blank message for none)
   * @param properties the properties of the IP, or null
   */
  public static void log(Object context, String message, ConfigMap properties) {
    StringBuilder text = new StringBuilder();
    // The message is trimmed, and a whitespace-only message is left out.
    if (message != null && !message.trim().isEmpty()) {
      text.append(message.trim()).append('\n');
    }
    if (properties != null && properties.size() > 0) {
      for (ConfigIterator it = properties.entryIterator(); it.hasNext();) {
        ConfigEntry entry = it.nextEntry();
        text.append("  ").append(entry.getName()).append(" = ").append(entry.getValue()).append('\n');
      }
    }
    // Nothing is printed when there is neither a message nor a property.
    if (text.length() > 0) {
      // The trim drops the final newline and, without a message, the first indent. For example,
      // property A=1 alone prints "A = 1".
      AppEnvironment.printLine(text.toString().trim());
    }
  }
}
