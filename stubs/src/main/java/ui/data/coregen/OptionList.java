package ui.data.coregen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Stand-in for the native design database: the values that a property of a packaged component may
 * take (its options), in their order. A list of the values, also walked through getValues.
 */
public class OptionList extends ArrayList<String> {

  public OptionList(Collection<String> values) {
    super(values);
  }

  /** The values, in their order. */
  public Iterator<String> getValues() {
    return iterator();
  }
}
