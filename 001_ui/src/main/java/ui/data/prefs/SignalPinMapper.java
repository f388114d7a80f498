package ui.data.prefs;

import ui.data.Design;

import ui.data.device.io.IoStandard;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's IO standard. */
public class SignalPinMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalPinMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree used for each IO standard lookup.
   */
  public SignalPinMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  @Override
  public Object apply(Object arg) {
    return getSignalPin((PortSignal)arg);
  }

  /**
   * Returns the IO standard that the signal tree gives for this design.
   */
  public IoStandard getSignalPin(PortSignal ps)
  {
    return signalTree.getIOStandard(design, ps);
  }

  final SignalTree signalTree;
  final Design design;
}
