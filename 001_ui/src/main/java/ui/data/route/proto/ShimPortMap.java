/*
 * Adapts ShimPort to protobuf's EnumLiteMap; both lookups defer to ShimPort.forNumber, so numbers
 * outside 0–22 give null.
 */
package ui.data.route.proto;

import com.google.protobuf.Internal;

class ShimPortMap implements Internal.EnumLiteMap<ShimPort>
{

	public ShimPort forNumber(int value) {
		return ShimPort.forNumber(value);
	}

	@Override
	public ShimPort findValueByNumber(int number) {
		return forNumber(number);
	}
	
}
