package ui.frmwork.tclshell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native design database: the options of a command of the host (get_files -quiet
 * -of_objects X PATTERN ...). The options a command takes are named in its spec: "-quiet" is a
 * flag, "-filter=" takes the word after it. An option may be given by a prefix that no other option
 * of the command starts with; -help answers the command's usage instead of running it; a word that
 * starts with "-" and is no option (nor a negative number) fails. The other words are the
 * command's arguments, in their order.
 */
public final class Options {

  private final Map<String, String> given = new LinkedHashMap<>();
  private final List<String> arguments = new ArrayList<>();

  private Options() {
  }

  /**
   * Reads the words of a command (its name first) against the spec of its options; usage is the
   * command's usage, the answer to -help and the error of a wrong call.
   */
  public static Options parse(List<String> words, String usage, String... spec) throws TclException {
    Options options = new Options();
    for (int i = 1; i < words.size(); i++) {
      String word = words.get(i);
      if (word.length() < 2 || word.charAt(0) != '-' || Character.isDigit(word.charAt(1)) || word.charAt(1) == '.') {
        options.arguments.add(word);
        continue;
      }
      if (word.equals("-help")) {
        throw new HelpRequest("Usage: " + usage);
      }
      String option = null;
      boolean takesValue = false;
      for (String candidate : spec) {
        boolean withValue = candidate.endsWith("=");
        String name = withValue ? candidate.substring(0, candidate.length() - 1) : candidate;
        if (name.equals(word)) {
          option = name;
          takesValue = withValue;
          break;
        }
        if (name.startsWith(word)) {
          if (option != null) {
            throw new TclException("ambiguous option '" + word + "' of " + words.get(0) + ": " + option + " or " + name);
          }
          option = name;
          takesValue = withValue;
        }
      }
      if (option == null) {
        throw new TclException("unknown option '" + word + "' of " + words.get(0) + "; usage: " + usage);
      }
      if (takesValue) {
        if (++i >= words.size()) {
          throw new TclException("missing value for option '" + option + "' of " + words.get(0));
        }
        options.given.put(option, words.get(i));
      } else {
        options.given.put(option, "");
      }
    }
    return options;
  }

  public boolean has(String option) {
    return given.containsKey(option);
  }

  /** The value of an option, or null when it is not given. */
  public String value(String option) {
    return given.get(option);
  }

  public String value(String option, String otherwise) {
    return given.getOrDefault(option, otherwise);
  }

  /** The words that are no options. */
  public List<String> arguments() {
    return arguments;
  }

  /** The one argument of a command that takes one, else the error of its usage. */
  public String single(String usage) throws TclException {
    if (arguments.size() != 1) {
      throw TclException.wrongArgs(usage);
    }
    return arguments.get(0);
  }
}
