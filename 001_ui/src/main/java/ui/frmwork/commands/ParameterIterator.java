package ui.frmwork.commands;

import java.util.Iterator;
import java.util.List;

/**
 * Goes through the parameters of a stored command in their order.
 */
public class ParameterIterator {

  private final Iterator<CommandParameter> parameters;

  ParameterIterator(List<CommandParameter> parameters) {
    // The iterator is taken from the list as it is now.
    this.parameters = parameters.iterator();
  }

  public boolean hasNext() {
    return parameters.hasNext();
  }

  public CommandParameter nextParameter() {
    // Throws past the end, so check hasNext first.
    return parameters.next();
  }
}
