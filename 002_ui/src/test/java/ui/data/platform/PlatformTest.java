/*
 * Writes one small platform JSON file into a temporary repository and reads it back three ways: as
 * an SDXPlatform from its path, as an entry in the repository's platform index, and through path
 * queries with PlatformLookup.
 */
package ui.data.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlatformTest {

  @TempDir
  Path repository;

  private File writePlatform() throws Exception {
    File file = repository.resolve("base/zed_base.xpfm").toFile();
    file.getParentFile().mkdirs();
    // defaultClockId "1" matches the second entry of systemClocks, so the default clock is
    // expected to be clk_b at 200, not the first clock.
    Files.writeString(file.toPath(), "{\"name\": \"zed_base\", \"vendor\": \"ellarel\", \"version\": \"1.1\","
        + " \"targetCategories\": [\"embedded\"],"
        + " \"hardwarePlatform\": {\"board\": {\"name\": \"zed\", \"part\": \"zed:part\"}, \"fpgaPart\": \"xz7020-clg484-1\","
        + " \"defaultClockId\": \"1\", \"systemClocks\": [{\"id\": 0, \"name\": \"clk_a\", \"frequency\": \"100\"},"
        + " {\"id\": 1, \"name\": \"clk_b\", \"frequency\": \"200\"}]}}");
    return file;
  }

  @Test
  void aPlatformFileIsReadThroughTheWrappers() throws Exception {
    File file = writePlatform();

    SDXPlatform platform = SDXPlatformUtils.getPlatformByFilePath(file.getPath());
    assertEquals("zed_base", platform.getName());
    assertEquals("xz7020-clg484-1", platform.getFpgaPart());
    assertEquals("clk_b", platform.getDefaultClockName());
    assertEquals("200", platform.getDefaultClockFrequency());
    assertEquals(SDXHardwarePlatform.PlatformState.UNSET, platform.getState());

    // A path with no file behind it gives null, not an exception.
    assertNull(SDXPlatformUtils.getPlatformByFilePath(repository.resolve("missing.xpfm").toString()));
  }

  @Test
  void thePlatformIndexFindsTheRepositorysPlatformsAndTheirParts() throws Exception {
    File file = writePlatform();
    ObjectMapper json = new ObjectMapper();

    // loadJson scans the repository folder and returns the index as JSON text; the single platform
    // written above is expected to be listed first, with its absolute file path.
    JsonNode catalog = json.readTree(new PlatformStore().loadJson(repository.toString(), false, false));
    assertEquals("zed_base", catalog.get("platforms").get(0).get("baseName").textValue());
    assertEquals(file.getAbsolutePath(), catalog.get("platforms").get(0).get("platformFile").textValue());

    PlatformLookup lookup = new PlatformLookup();
    assertEquals("zed:part", lookup.lookupVariant(file.getPath(), "hardwarePlatform.board.part"));
    // A path that ends in [] returns JSON text holding the whole array under its last key, here
    // systemClocks, instead of a single value.
    JsonNode clocks = json.readTree(lookup.lookupVariant(file.getPath(), "hardwarePlatform.systemClocks[]"));
    assertEquals("100", clocks.get("systemClocks").get(0).get("frequency").textValue());
    // Without [], a path to an array still comes back as JSON with the array under its key.
    assertTrue(json.readTree(lookup.lookupVariant(file.getPath(), "targetCategories")).get("targetCategories").isArray());
  }
}
