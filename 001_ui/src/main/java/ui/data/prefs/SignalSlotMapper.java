package ui.data.prefs;

import ui.data.Design;

import ui.data.device.pin.OutTermType;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's out-term type. */
public class SignalSlotMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalSlotMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree used for each out-term lookup.
   */
  public SignalSlotMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  @Override
  public Object apply(Object arg) {
    return getSignalSlot((PortSignal)arg);
  }

  /**
   * Returns the out-term type that the signal tree gives for this design.
   */
  public OutTermType getSignalSlot(PortSignal ps)
  {
    return signalTree.getOutTermType(design, ps);
  }

  final SignalTree signalTree;
  final Design design;
}
