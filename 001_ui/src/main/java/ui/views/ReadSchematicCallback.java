package ui.views;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import ui.data.common.collections.StringList;
import ui.views.menu.TextSuffix;

/**
 * Runs when the schematic of a read_schematic command has been generated: shows the schematic,
 * and tells the command (through its string list) how many objects the file named, or why the
 * file could not be read.
 */
class ReadSchematicCallback implements Runnable {

  final FloorplanView view;
  final TextSuffix schematic;
  final File file;
  final StringList messages;

  ReadSchematicCallback(FloorplanView view, TextSuffix schematic, File file, StringList messages) {
    this.view = view;
    this.schematic = schematic;
    this.file = file;
    this.messages = messages;
  }

  @Override
  public void run() {
    try {
      // The whole file is read as UTF-8; bytes that do not decode raise an IOException and end in
      // the catch below.
      List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      int objects = 0;
      for (String line : lines) {
        // Only lines that begin exactly with "load " are counted; an indented line or "Load " is
        // not.
        if (line.startsWith("load ")) {
          objects++;
        }
      }
      // The schematic shows only when the file could be read; on failure only the message is
      // added.
      view.getFlowNavigator().display(schematic);
      messages.pushBack("Read " + objects + " schematic objects from '" + file.getPath() + "'.");
    } catch (IOException e) {
      messages.pushBack("Could not read the schematic file '" + file.getPath() + "': " + e.getMessage());
    }
  }
}
