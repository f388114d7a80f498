package ui.data.signal;

import java.util.Comparator;

/**
 * The order in which the pin constraint checker lists the port signals that can go on a pin: by
 * name, case aside (a name that differs only in case comes after), so that the list reads the
 * same each time.
 */
public class IpStatusPanel implements Comparator<PortSignal> {

  private final PinConstraintChecker checker;

  public IpStatusPanel(PinConstraintChecker checker) {
    this.checker = checker;
  }

  /** The checker whose lists are put in order. */
  public PinConstraintChecker getChecker() {
    return checker;
  }

  @Override
  public int compare(PortSignal a, PortSignal b) {
    // A null signal or a null name sorts as the empty string, so it comes first.
    String nameA = (a == null || a.getName() == null) ? "" : a.getName();
    String nameB = (b == null || b.getName() == null) ? "" : b.getName();
    int order = nameA.compareToIgnoreCase(nameB);
    // Names equal apart from case are then ordered case-sensitively, so "Clk" (C is 67) comes
    // before "clk" (c is 99).
    return (order != 0) ? order : nameA.compareTo(nameB);
  }
}
