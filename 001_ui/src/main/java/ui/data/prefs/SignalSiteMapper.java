package ui.data.prefs;

import ui.data.Design;

import ui.data.device.Device;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's slew. */
public class SignalSiteMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalSiteMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree; despite the class name, the lookup returns the slew.
   */
  public SignalSiteMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  @Override
  public Object apply(Object arg) {
    return getSignalSite((PortSignal)arg);
  }

  /**
   * Returns the value of getSlew, typed as Device.
   */
  public Device getSignalSite(PortSignal ps)
  {
    return signalTree.getSlew(design, ps);
  }

  final SignalTree signalTree;
  final Design design;
}
