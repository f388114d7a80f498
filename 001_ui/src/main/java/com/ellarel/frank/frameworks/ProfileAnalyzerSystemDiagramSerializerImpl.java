package com.ellarel.frank.frameworks;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.outerContainer;

/**
 * Reads the system diagram of a binary container from the JSON that the build writes. Fields that
 * the schema does not know are skipped, so a diagram written by a newer build still loads.
 */
public class ProfileAnalyzerSystemDiagramSerializerImpl {

    /**
     * @param json the text of the system diagram
     * @return the diagram
     * @throws InvalidProtocolBufferException when the text is not a system diagram
     */
    public outerContainer deserializeFromJson(String json) throws InvalidProtocolBufferException {
        outerContainer.Builder builder = outerContainer.newBuilder();
        // Merging into a fresh builder makes this a plain parse. Without ignoringUnknownFields,
        // any field the schema lacks would throw InvalidProtocolBufferException.
        JsonFormat.parser().ignoringUnknownFields().merge(json, builder);
        return builder.build();
    }
}
