/*
 * Tests that deserializeFromJson maps a JSON system diagram onto the outerContainer protobuf
 * message, reaching its nested messages, repeated fields and enums. The first test expects a full
 * diagram with an extra, unknown key to parse. The second expects input of the wrong shape to fail
 * with InvalidProtocolBufferException.
 */
package com.ellarel.frank.frameworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.jupiter.api.Test;

import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.MemoryType;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.outerContainer;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.userRegion;

/**
 * Reading the system diagram that the build writes for a binary container.
 */
class ProfileAnalyzerSystemDiagramSerializerImplTest {

    /**
     * The diagram writes numbers both quoted and bare ("major" is "1", "minor" is 2). Its user
     * region ends with newerField, a key the test expects the parser to skip rather than reject.
     */
    private static final String DIAGRAM = "{\"systemDiagramMetadata\": {"
            + "\"schemaVersion\": {\"major\": \"1\", \"minor\": 2},"
            + "\"xsa\": {\"name\": \"board_xsa\", \"board\": {\"part\": \"part0\"},"
            + "  \"deviceTopology\": [{\"id\": \"m0\", \"tag\": \"bank0\", \"type\": \"Ddr4\", \"used\": \"yes\"}],"
            + "  \"availableResources\": {\"LUT\": \"1000\", \"DSP\": \"40\"}},"
            + "\"tordenex\": {\"userRegions\": [{"
            + "  \"kernels\": [{\"name\": \"vadd\", \"arguments\": [{\"id\": \"0\", \"port\": \"M_AXI\"}]}],"
            + "  \"computeUnits\": [{\"id\": \"cu0\", \"kernelName\": \"vadd\", \"actualResources\": [{\"LUT\": \"250\"}]}],"
            + "  \"connectivity\": [{\"node1\": {\"type\": \"compute_unit\", \"id\": \"cu0\", \"kernelArgumentId\": \"0\"},"
            + "                      \"node2\": {\"type\": \"memory\", \"id\": \"m0\"}}],"
            + "  \"newerField\": true}]}}}";

    @Test
    void readsTheDiagramAndSkipsFieldsItDoesNotKnow() throws InvalidProtocolBufferException {
        outerContainer root = new ProfileAnalyzerSystemDiagramSerializerImpl().deserializeFromJson(DIAGRAM);

        // The quoted "1" comes back as the integer 1, since the protobuf JSON format accepts
        // numbers written as strings.
        assertEquals(1, root.getSystemDiagramMetadata().getSchemaVersion().getMajor());
        assertEquals("part0", root.getSystemDiagramMetadata().getXsa().getBoard().getPart());
        // The string "Ddr4" is matched to the enum constant by its name.
        assertEquals(MemoryType.Ddr4, root.getSystemDiagramMetadata().getXsa().getDeviceTopology(0).getType());
        assertEquals("1000", root.getSystemDiagramMetadata().getXsa().getAvailableResources().getLUT());
        assertTrue(root.getSystemDiagramMetadata().hasTordenex());

        userRegion region = root.getSystemDiagramMetadata().getTordenex().getUserRegions(0);
        assertEquals("M_AXI", region.getKernels(0).getArguments(0).getPort());
        assertEquals("250", region.getComputeUnits(0).getActualResources(0).getLUT());
        // Unlike major, kernelArgumentId stays a string, so the connectivity node's field is
        // compared as text "0".
        assertEquals("0", region.getConnectivity(0).getNode1().getKernelArgumentId());
        assertEquals("m0", region.getConnectivity(0).getNode2().getId());
    }

    @Test
    void refusesTextThatIsNoDiagram() {
        // systemDiagramMetadata must be a JSON object, and the number 3 cannot fill a message
        // field, so parsing has to throw.
        assertThrows(InvalidProtocolBufferException.class,
                () -> new ProfileAnalyzerSystemDiagramSerializerImpl().deserializeFromJson("{\"systemDiagramMetadata\": 3}"));
    }
}
