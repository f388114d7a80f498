/*
 * Builds at class load one protobuf file descriptor, "Route.proto", holding the route enums, so
 * that each enum's getDescriptor can find its own type by position. enumOf turns an enum's values
 * into a descriptor proto with each name and number, and build adds the seven enums in a fixed
 * order and resolves the file with no dependencies. The order of the addEnumType calls is the
 * position each enum class reads, so it must change together with those classes.
 */
package ui.data.route.proto;

import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The descriptor of the route file of the array: its enums, in the order that their classes look
 * them up (CachedItem, MasterPort, SlavePort, ShimPort, ShimSlavePort, PortDirection, PortType).
 */
public final class RouteProto {

	private static final Descriptors.FileDescriptor descriptor = build();

	private RouteProto() {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static EnumDescriptorProto enumOf(String name, ProtocolMessageEnum[] values) {
		EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
		// Values are added in values() order, so a value's index in the descriptor equals its
		// ordinal, which the enums' valueOf relies on.
		for (ProtocolMessageEnum value : values) {
			type.addValue(EnumValueDescriptorProto.newBuilder()
					.setName(((Enum<?>) value).name()).setNumber(value.getNumber()));
		}
		return type.build();
	}

	private static Descriptors.FileDescriptor build() {
		FileDescriptorProto file = FileDescriptorProto.newBuilder()
				.setName("Route.proto")
				.setPackage("ui.data.route.proto")
				.addEnumType(enumOf("CachedItem", CachedItem.values()))
				.addEnumType(enumOf("MasterPort", MasterPort.values()))
				.addEnumType(enumOf("SlavePort", SlavePort.values()))
				.addEnumType(enumOf("ShimPort", ShimPort.values()))
				.addEnumType(enumOf("ShimSlavePort", ShimSlavePort.values()))
				.addEnumType(enumOf("PortDirection", PortDirection.values()))
				.addEnumType(enumOf("PortType", PortType.values()))
				.build();
		try {
			return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
		} catch (Descriptors.DescriptorValidationException e) {
			// Rethrown unchecked, so a descriptor that fails validation makes the first class to
			// touch RouteProto fail to initialise.
			throw new IllegalStateException(e);
		}
	}
}
