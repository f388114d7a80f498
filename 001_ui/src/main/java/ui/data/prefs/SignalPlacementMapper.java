package ui.data.prefs;

import ui.data.Design;

import ui.data.device.InTermType;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's in-term type. */
public class SignalPlacementMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalPlacementMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree used for each in-term lookup.
   */
  public SignalPlacementMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  /**
   * Returns the in-term type that the signal tree gives for this design.
   */
  public InTermType getSignalPlacement(PortSignal ps)
  {
    return signalTree.getInTermType(design, ps);
  }

  @Override
  public Object apply(Object arg) {
    return getSignalPlacement((PortSignal)arg);
  }

  final SignalTree signalTree;
  final Design design;
}
