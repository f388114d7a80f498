/*
 * Supplies, for one int index, lists of port signals, integer indices, devices and device types.
 */
package ui.views.ports;

import java.util.List;

import ui.data.device.Device;
import ui.data.device.DeviceType;
import ui.data.signal.PortSignal;

public interface SignalListSource {

	List<PortSignal> signalsFor( int index );

	List<Integer> indicesFor( int index );

	List<Device> devicesFor( int index );

	List<DeviceType> deviceTypesFor( int index );
}
