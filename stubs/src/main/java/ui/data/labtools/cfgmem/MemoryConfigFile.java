package ui.data.labtools.cfgmem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native design database: the memory configuration files that write_cfgmem
 * writes and program_hw_cfgmem reads: the contents of a configuration memory, as raw bytes (bin),
 * as plain hexadecimal text (hex: two digits a byte, 16 bytes a line) or in the MCS form (Intel
 * hex records of 16 bytes, with an extended linear address record before each 64 KB, ended by the
 * end-of-file record).
 */
public final class MemoryConfigFile {

  private MemoryConfigFile() {
  }

  /** Writes the bytes, placed at the address of the memory, in the format ("mcs", "hex" or "bin"). */
  public static void write(File file, byte[] contents, long address, String format) throws IOException {
    if (format.equalsIgnoreCase("bin")) {
      Files.write(file.toPath(), contents);
      return;
    }
    if (format.equalsIgnoreCase("hex")) {
      StringBuilder text = new StringBuilder();
      for (int offset = 0; offset < contents.length; offset++) {
        text.append(String.format("%02X", contents[offset] & 0xFF)).append(offset % 16 == 15 ? "\n" : "");
      }
      if (contents.length % 16 != 0) {
        text.append('\n');
      }
      Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
      return;
    }
    StringBuilder text = new StringBuilder();
    long upper = -1;
    for (int offset = 0; offset < contents.length; offset += 16) {
      long at = address + offset;
      if ((at >>> 16) != upper) {
        upper = at >>> 16;
        text.append(record(0, 4, new byte[] {(byte) (upper >>> 8), (byte) upper}));
      }
      int length = Math.min(16, contents.length - offset);
      byte[] data = new byte[length];
      System.arraycopy(contents, offset, data, 0, length);
      text.append(record((int) (at & 0xFFFF), 0, data));
    }
    text.append(":00000001FF\n");
    Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
  }

  /** One Intel hex record: its length, address, type, data and checksum. */
  private static String record(int address, int type, byte[] data) {
    StringBuilder line = new StringBuilder(":");
    int sum = data.length + (address >> 8) + (address & 0xFF) + type;
    line.append(String.format("%02X%04X%02X", data.length, address, type));
    for (byte b : data) {
      line.append(String.format("%02X", b & 0xFF));
      sum += b & 0xFF;
    }
    line.append(String.format("%02X", (-sum) & 0xFF)).append('\n');
    return line.toString();
  }

  /**
   * The bytes of a memory configuration file (an MCS file, a hex file, else raw bytes), from the
   * lowest address it fills; an MCS record whose checksum is wrong fails.
   */
  public static byte[] read(File file) throws IOException {
    if (file.getName().toLowerCase().endsWith(".hex")) {
      String digits = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).replaceAll("\\s", "");
      if (digits.length() % 2 != 0 || !digits.matches("[0-9A-Fa-f]*")) {
        throw new IOException(file + ": not a hex memory file");
      }
      byte[] contents = new byte[digits.length() / 2];
      for (int i = 0; i < contents.length; i++) {
        contents[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
      }
      return contents;
    }
    if (!file.getName().toLowerCase().endsWith(".mcs")) {
      return Files.readAllBytes(file.toPath());
    }
    List<long[]> pieces = new ArrayList<>();
    List<byte[]> datas = new ArrayList<>();
    long upper = 0;
    int number = 0;
    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.US_ASCII)) {
      number++;
      String text = line.trim();
      if (text.isEmpty()) {
        continue;
      }
      if (!text.startsWith(":") || text.length() < 11) {
        throw new IOException(file + ", line " + number + ": not an MCS record");
      }
      byte[] bytes = new byte[(text.length() - 1) / 2];
      int sum = 0;
      for (int i = 0; i < bytes.length; i++) {
        bytes[i] = (byte) Integer.parseInt(text.substring(1 + 2 * i, 3 + 2 * i), 16);
        sum += bytes[i] & 0xFF;
      }
      int length = bytes[0] & 0xFF;
      if ((sum & 0xFF) != 0 || bytes.length != length + 5) {
        throw new IOException(file + ", line " + number + ": bad MCS record");
      }
      int type = bytes[3] & 0xFF;
      if (type == 1) {
        break;
      }
      if (type == 4) {
        upper = ((bytes[4] & 0xFFL) << 8) | (bytes[5] & 0xFFL);
      } else if (type == 0) {
        long at = (upper << 16) | ((bytes[1] & 0xFFL) << 8) | (bytes[2] & 0xFFL);
        byte[] data = new byte[length];
        System.arraycopy(bytes, 4, data, 0, length);
        pieces.add(new long[] {at});
        datas.add(data);
      }
    }
    if (datas.isEmpty()) {
      return new byte[0];
    }
    long low = Long.MAX_VALUE;
    long high = 0;
    for (int i = 0; i < datas.size(); i++) {
      low = Math.min(low, pieces.get(i)[0]);
      high = Math.max(high, pieces.get(i)[0] + datas.get(i).length);
    }
    byte[] contents = new byte[(int) (high - low)];
    java.util.Arrays.fill(contents, (byte) 0xFF);
    for (int i = 0; i < datas.size(); i++) {
      System.arraycopy(datas.get(i), 0, contents, (int) (pieces.get(i)[0] - low), datas.get(i).length);
    }
    return contents;
  }
}
