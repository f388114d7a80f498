package ui.data.prefs;

import ui.data.Design;

import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's phase name. */
public class SignalNameMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalNameMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * The design is passed on every lookup because phase names depend on the design.
   */
  public SignalNameMapper(Design design, SignalTree tree)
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
