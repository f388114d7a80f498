/*
 * Each test parses a small JSON graph with Jackson into a GraphDocument, builds an ArrayModel from
 * it, and checks one result. The first checks that a port declared INOUT reads back with the INOUT
 * direction. The second checks that a data buffer with no placement gets no segment bounds from
 * ArrayLayout. The third checks that a node constraint taken from an AppSpec sets the node's tile.
 * Cells are looked up by instance name, and ports by their position in the cell's list.
 */
package app.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.graph.model.AppSpec;
import ui.aie.array.layout.ArrayLayout;
import ui.modules.graph.model.json.GraphDocument;
import ui.utils.graphtree.PortDirection;

/** Builds the model of a compiled AIE graph as the analyzer reads it (AieCompilerSummary). */
class ArrayModelTest {

  @Test
  void aBidirectionalPortIsDrawnAsInout() throws Exception {
    // The only port, io, has portIndex 0, so it is element 0 of the ports of i0.
    String graph = "{\"blockTypes\": {\"k0\": {\"function\": \"k0\", \"type\": \"CORE\", \"ports\": {\"io\": {\"direction\": \"INOUT\", \"kind\": \"STREAM\"}}}},"
        + " \"blockInstances\": {\"i0\": {\"name\": \"i0\", \"blockType\": \"k0\", \"platform\": \"ME\"}},"
        + " \"portInstances\": {\"i0.io\": {\"blockName\": \"i0\", \"port\": \"io\", \"portIndex\": 0}}, \"nets\": {}}";
    ArrayModel model = new ArrayModel(new ObjectMapper().readValue(graph, GraphDocument.class));
    BufferEndpoint port = model.getCells().get("i0").getPorts().get(0);
    assertEquals(PortDirection.INOUT, ElementUtils.getPortDirection(port));
  }

  @Test
  void anUnplacedDataBufferSpillsIntoNoBank() throws Exception {
    // net0 joins i0.out to i1.in and carries data d0 of size 512, and the data entry gives no
    // placement. The buffer is therefore read from the only port of i1.
    String graph = "{\"blockTypes\": {\"k0\": {\"function\": \"k0\", \"type\": \"CORE\", \"ports\": {\"in\": {\"direction\": \"IN\", \"kind\": \"MEM\"}, \"out\": {\"direction\": \"OUT\", \"kind\": \"MEM\"}}}},"
        + " \"blockInstances\": {\"i0\": {\"name\": \"i0\", \"blockType\": \"k0\", \"platform\": \"ME\"}, \"i1\": {\"name\": \"i1\", \"blockType\": \"k0\", \"platform\": \"ME\"}},"
        + " \"portInstances\": {\"i0.out\": {\"blockName\": \"i0\", \"port\": \"out\", \"portIndex\": 0}, \"i1.in\": {\"blockName\": \"i1\", \"port\": \"in\", \"portIndex\": 0}},"
        + " \"nets\": {\"net0\": {\"srcPort\": \"i0.out\", \"dstPort\": \"i1.in\", \"dataName\": \"d0\", \"edgeType\": \"MEM\"}},"
        + " \"data\": {\"d0\": {\"fabric\": \"ME\", \"fullSize\": 512}}}";
    ArrayModel model = new ArrayModel(new ObjectMapper().readValue(graph, GraphDocument.class));
    AieBuffer buffer = model.getCells().get("i1").getPorts().get(0).getBuffer();
    // An empty list of segment bounds means the buffer lies in no memory bank.
    assertEquals(List.of(), new ArrayLayout(model).getSegmentBounds(buffer));
  }

  @Test
  void aNodeShowsTheTileOfItsPlacementConstraint() throws Exception {
    String graph = "{\"blockTypes\": {\"k0\": {\"function\": \"k0\", \"type\": \"CORE\", \"ports\": {}}},"
        + " \"blockInstances\": {\"i0\": {\"name\": \"i0\", \"blockType\": \"k0\", \"displayName\": \"k0\", \"platform\": \"ME\"}},"
        + " \"portInstances\": {}, \"nets\": {}}";
    ArrayModel model = new ArrayModel(new ObjectMapper().readValue(graph, GraphDocument.class));
    // The constraint is keyed by k0, which is this instance's block type, function and display
    // name alike.
    model.applyNameProperties(new ObjectMapper().readValue(
        "{\"nodeConstraints\": {\"k0\": {\"colocatedNodes\": [], \"tile\": {\"locationCol\": 6, \"locationRow\": 1}}}}", AppSpec.class));
    BlockInstance node = model.getCells().get("i0");
    // Comparing column and row as a single list checks both values in one assertion, and a failure
    // shows both.
    assertEquals(Arrays.asList(6, 1), Arrays.asList(node.getTileCol(), node.getTileRow()));
  }
}
