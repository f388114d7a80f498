package ui.boards.hdl.editors.verilog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The Verilog options field: the include folders that its dialog sets are the ones it shows again. */
class VerilogOptionsEditorTest {

  @Test
  void includeFolderWithASpaceStaysOneEntry() {
    List<String> dirs = List.of("/home/me/my includes", "/opt/inc");
    String text = VerilogOptionsEditor.format(dirs, List.of("X=1"));
    assertEquals(dirs, VerilogOptionsEditor.entriesOf(text, "-include_dirs"), text);
    assertEquals(List.of("X=1"), VerilogOptionsEditor.entriesOf(text, "-verilog_define"), text);
  }
}
