package app.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import ui.modules.graph.model.json.GraphDocument;
import ui.utils.graphtree.PortDirection;

/** Builds the model of a compiled AIE graph as the analyzer reads it (AieCompilerSummary). */
class ArrayModelTest {

  @Test
  void aBidirectionalPortIsDrawnAsInout() throws Exception {
    String graph = "{\"blockTypes\": {\"k0\": {\"function\": \"k0\", \"type\": \"CORE\", \"ports\": {\"io\": {\"direction\": \"INOUT\", \"kind\": \"STREAM\"}}}},"
        + " \"blockInstances\": {\"i0\": {\"name\": \"i0\", \"blockType\": \"k0\", \"platform\": \"ME\"}},"
        + " \"portInstances\": {\"i0.io\": {\"blockName\": \"i0\", \"port\": \"io\", \"portIndex\": 0}}, \"nets\": {}}";
    ArrayModel model = new ArrayModel(new ObjectMapper().readValue(graph, GraphDocument.class));
    BufferEndpoint port = model.getCells().get("i0").getPorts().get(0);
    assertEquals(PortDirection.INOUT, ElementUtils.getPortDirection(port));
  }
}
