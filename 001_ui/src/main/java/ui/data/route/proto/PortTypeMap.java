/*
 * Adapts PortType to protobuf's EnumLiteMap; both lookups defer to PortType.forNumber, so numbers
 * outside 0–11 give null.
 */
package ui.data.route.proto;

import com.google.protobuf.Internal;

class PortTypeMap implements Internal.EnumLiteMap<PortType>
{

	public PortType forNumber(int value) {
		return PortType.forNumber(value);
	}

	@Override
	public PortType findValueByNumber(int number) {
		return forNumber(number);
	}
	
}
