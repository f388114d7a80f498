package ui.data.prefs;

import ui.data.device.PullType;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's pull type. */
class SignalBankMapper implements Mapper
{
  /**
   * Keeps the design and tree; despite the class name, the lookup returns the pull type.
   */
  SignalBankMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  @Override
  public Object apply(Object arg) {
    return getSignalBank((PortSignal)arg);
  }

  /**
   * Returns the pull type that the signal tree gives for this design.
   */
  public PullType getSignalBank(PortSignal ps)
  {
    return signalTree.getPullType(design, ps);
  }

  final SignalTree signalTree;
  final Design design;
}
