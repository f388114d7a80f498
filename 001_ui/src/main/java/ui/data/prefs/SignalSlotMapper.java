package ui.data.prefs;

import ui.data.device.pin.OutTermType;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's out-term type. */
class SignalSlotMapper implements Mapper
{
  /**
   * Keeps the design and tree used for each out-term lookup.
   */
  SignalSlotMapper(Design design, SignalTree tree)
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
