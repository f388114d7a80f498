package ui.data.prefs;

import ui.data.Design;

import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's drive. */
public class SignalIndexMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalIndexMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree; despite the class name, the lookup returns the drive.
   */
  public SignalIndexMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  @Override
  public Object apply(Object arg) {
    return getSignalIndex((PortSignal)arg);
  }

  /**
   * Returns the drive from the tree and may be null because the type is Integer.
   */
  public Integer getSignalIndex(PortSignal ps)
  {
    return signalTree.getDrive(design, ps);
  }

  final SignalTree signalTree;
  final Design design;

}
