package ui.data.prefs;

import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's phase name. */
class SignalNameMapper implements Mapper
{
  /**
   * The design is passed on every lookup because phase names depend on the design.
   */
  SignalNameMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  public String getSignalName(PortSignal ps)
  {
    return signalTree.getPhaseNameOf(design, ps);
  }

  @Override
  public Object apply(Object arg) {
    return getSignalName((PortSignal)arg);
  }


  final SignalTree signalTree;
  final Design design;
}
