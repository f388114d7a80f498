package ui.data.prefs;

import ui.data.Design;

import ui.data.device.DeviceType;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns a PortSignal's OC term. */
public class SignalDeviceMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalDeviceMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  /**
   * Keeps the design and tree used for each OC term lookup.
   */
  public SignalDeviceMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  /**
   * Returns the OC term that the signal tree gives for this design.
   */
  public DeviceType getSignalDevice(PortSignal ps)
  {
    return signalTree.getOCTerm(design, ps);
  }

  @Override
  public Object apply(Object arg) {
    return getSignalDevice((PortSignal)arg);
  }

  final SignalTree signalTree;
  final Design design;
}
