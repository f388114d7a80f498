package ui.data.prefs;

import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's drive. */
class SignalIndexMapper implements Mapper
{
  /**
   * Keeps the design and tree; despite the class name, the lookup returns the drive.
   */
  SignalIndexMapper(Design design, SignalTree tree)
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
