package ui.data.prefs;

import ui.data.Design;

import ui.data.device.PullType;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's pull type. */
public class SignalBankMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalBankMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree; despite the class name, the lookup returns the pull type.
   */
  public SignalBankMapper(Design design, SignalTree tree)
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
