package com.ellarel.hwserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the hardware server (hw_server), which can't be had here, nor the cable and board
 * behind it: a small working server on this machine that serves one target (a cable) holding one
 * device of the part it is started with. It takes a bitstream for the device and reports the
 * device programmed; it reports the debug cores that the probes file given with the bitstream
 * names; a capture of a core returns samples made from the bitstream the device holds; the
 * configuration memory attached to the device keeps what is written to it. A VIO core's input probes
 * read bits of the bitstream, its output probes keep what is written to them. The device's gigabit
 * transceivers are those that DEVICE.transceivers.csv of the data folder lists (columns name,
 * quad, lineRate in Gb/s); an eye scan of a link is computed from a model of its channel. Nothing
 * of a real cable, chain or device is rebuilt.
 *
 * Started as "hw_server -part PART [-port N]" (port 0 takes a free port; default 3121), it writes
 * the line "port N" to its output once it listens. A client sends one request a line and gets one
 * line back, "OK text" or "ERROR message"; lists in the text are separated by tabs, file contents
 * are sent in base64:
 * <pre>
 *   targets                                   OK cable/1
 *   devices TARGET                            OK fx7a35_0 fx7a35-cp236-1 0   (name, part, programmed)
 *   program TARGET DEVICE BITSTREAM [PROBES]  OK programmed
 *   cores TARGET DEVICE [PROBES]              OK u_ila_0|ila|1024|count:8:probe0;done:1:probe1
 *   capture TARGET DEVICE CORE DEPTH POSITION [PROBE==VALUE ...]
 *                                             OK TRIGGER_SAMPLE	PROBE_1_VALUES	...  (hex, comma-separated)
 *   gts TARGET DEVICE                         OK Quad_0/MGT_X0Y0	Quad_0/MGT_X0Y1   (its transceivers)
 *   scan TARGET DEVICE TX RX                  OK POINTS=1056	OPEN_AREA=180	OPEN_UI=44   (an eye scan)
 *   vio TARGET DEVICE CORE                    OK count=2a	en=1   (the VIO core's probe values, hex)
 *   viowrite TARGET DEVICE CORE PROBE VALUE   OK written   (drives the VIO's output probe, hex)
 *   flash TARGET DEVICE SIZE CONTENTS         OK 1024   (bytes written to the attached memory of SIZE bytes)
 *   readflash TARGET DEVICE                   OK CONTENTS
 *   close                                     OK
 * </pre>
 * The probes file is the stand-in's own plain form that write_debug_probes writes: lines
 * "core NAME TYPE DEPTH" and "probe CORE PORT WIDTH NAME", and comments starting with '#'.
 */
public class HardwareServer {

  public static final int DEFAULT_PORT = 3121;

  /** The one target of the server: its cable. */
  static final String TARGET = "cable/1";

  private final ServerSocket serverSocket;
  private final String part;
  private final String deviceName;

  /** The bitstream the device holds; null while it is not programmed. */
  private byte[] bitstream;
  /** What the configuration memory attached to the device holds; null while nothing was written to it. */
  private byte[] flash;
  /** The debug cores of the device, by name, as the probes file names them. */
  private final Map<String, Core> cores = new LinkedHashMap<>();
  /** The line rates (Gb/s) of the device's transceivers, by name ("QUAD/CHANNEL"), as the data folder gives them. */
  private final Map<String, Double> transceivers = new LinkedHashMap<>();
  /** The values written to the output probes of the VIO cores ("CORE/PROBE"), until the device is programmed again. */
  private final Map<String, Long> vioOutputs = new LinkedHashMap<>();

  /** A debug core of the device: its type, its sample depth and its probes, in their order. */
  static final class Core {
    final String name;
    final String type;
    final int depth;
    final List<String> probeNames = new ArrayList<>();
    final List<Integer> probeWidths = new ArrayList<>();
    final List<String> probePorts = new ArrayList<>();

    Core(String name, String type, int depth) {
      this.name = name;
      this.type = type;
      this.depth = depth;
    }

    int width() {
      int width = 0;
      for (int probeWidth : probeWidths) {
        width += probeWidth;
      }
      return width;
    }
  }

  public HardwareServer(int port, String part) throws IOException {
    if (part == null || part.isEmpty()) {
      throw new IllegalArgumentException("the part of the device is not given");
    }
    this.part = part;
    int dash = part.indexOf('-');
    this.deviceName = (dash > 0 ? part.substring(0, dash) : part) + "_0";
    // the gigabit transceivers of the device, from the data folder (none without the file)
    String device = dash > 0 ? part.substring(0, dash) : part;
    for (ui.data.containers.DbObject gt : ui.data.device.DeviceData.readTable(device + ".transceivers.csv", "Transceiver")) {
      transceivers.put(gt.getString("quad") + "/" + gt.getString("name"), Double.parseDouble(gt.getString("lineRate")));
    }
    serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
  }

  public int getPort() {
    return serverSocket.getLocalPort();
  }

  /** Takes connections on a thread of its own until the socket is closed. */
  public void start() {
    Thread acceptor = new Thread(this::accept, "hw_server " + getPort());
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public void stop() throws IOException {
    serverSocket.close();
  }

  private void accept() {
    while (!serverSocket.isClosed()) {
      try {
        Socket socket = serverSocket.accept();
        Thread connection = new Thread(() -> serve(socket), "hw_server connection");
        connection.setDaemon(true);
        connection.start();
      } catch (IOException e) {
        // the socket was closed: the server stops
      }
    }
  }

  private void serve(Socket socket) {
    try (Socket s = socket;
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true)) {
      String line;
      while ((line = in.readLine()) != null) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("close")) {
          out.println("OK");
          return;
        }
        String reply;
        try {
          synchronized (this) {
            reply = "OK " + answer(words);
          }
        } catch (IllegalArgumentException e) {
          reply = "ERROR " + e.getMessage();
        }
        out.println(reply);
      }
    } catch (IOException e) {
      // the client went away
    }
  }

  /** The answer to a request; an IllegalArgumentException tells what is wrong with it. */
  String answer(String[] words) {
    switch (words[0]) {
      case "targets":
        return TARGET;
      case "devices":
        checkTarget(words, 2);
        return deviceName + " " + part + " " + (bitstream != null ? 1 : 0);
      case "program":
        checkDevice(words, 4);
        program(decode(words[3]), words.length > 4 ? decode(words[4]) : null);
        return "programmed";
      case "cores":
        checkDevice(words, 3);
        if (words.length > 3) {
          readProbes(decode(words[3]));
        }
        return listCores();
      case "capture":
        checkDevice(words, 6);
        return capture(words);
      case "gts":
        checkDevice(words, 3);
        return String.join("\t", transceivers.keySet());
      case "scan":
        checkDevice(words, 5);
        return scan(words[3], words[4]);
      case "vio":
        checkDevice(words, 4);
        return vioValues(vioCore(words[3]));
      case "viowrite":
        checkDevice(words, 6);
        return writeVio(vioCore(words[3]), words[4], words[5]);
      case "flash":
        checkDevice(words, 5);
        return writeFlash(Long.parseLong(words[3]), decode(words[4]));
      case "readflash":
        checkDevice(words, 3);
        if (flash == null) {
          throw new IllegalArgumentException("the configuration memory of " + deviceName + " holds nothing");
        }
        return Base64.getEncoder().encodeToString(flash);
      default:
        throw new IllegalArgumentException("unknown request '" + words[0] + "'");
    }
  }

  private void checkTarget(String[] words, int count) {
    if (words.length < count) {
      throw new IllegalArgumentException("'" + words[0] + "' takes " + (count - 1) + " arguments");
    }
    if (!words[1].equals(TARGET)) {
      throw new IllegalArgumentException("no target '" + words[1] + "' on this server");
    }
  }

  private void checkDevice(String[] words, int count) {
    checkTarget(words, count);
    if (!words[2].equals(deviceName)) {
      throw new IllegalArgumentException("no device '" + words[2] + "' on target '" + TARGET + "'");
    }
  }

  private static byte[] decode(String text) {
    try {
      return Base64.getDecoder().decode(text);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("the file contents are not base64");
    }
  }

  // ---------------------------------------------------------------- programming

  /**
   * Programs the device: an empty bitstream, or one made for another part (its header names the
   * part it was written for), is refused and the device keeps what it held.
   */
  private void program(byte[] file, byte[] probes) {
    if (file.length == 0) {
      throw new IllegalArgumentException("the bitstream is empty");
    }
    String filePart = headerPart(file);
    if (filePart != null && !filePart.equalsIgnoreCase(part)) {
      throw new IllegalArgumentException("the bitstream is for part " + filePart + ", the device " + deviceName + " is "
          + part);
    }
    bitstream = file;
    cores.clear();
    vioOutputs.clear();
    if (probes != null) {
      readProbes(probes);
    }
  }

  /** The part named in the bitstream's header: the text after "part" on one of its first lines. */
  static String headerPart(byte[] file) {
    String head = new String(file, 0, Math.min(file.length, 512), StandardCharsets.ISO_8859_1);
    for (String line : head.split("\n")) {
      String trimmed = line.trim();
      String[] words = trimmed.split("[\\s:=]+", 2);
      if (words.length == 2 && words[0].equalsIgnoreCase("part")) {
        return words[1].trim();
      }
    }
    return null;
  }

  /** The cores that the probes file names: only on a programmed device. */
  private void readProbes(byte[] file) {
    if (bitstream == null) {
      throw new IllegalArgumentException("the device " + deviceName + " is not programmed");
    }
    cores.clear();
    for (String line : new String(file, StandardCharsets.UTF_8).split("\n")) {
      String[] words = line.trim().split("\\s+");
      if (words[0].equals("core") && words.length >= 4) {
        cores.put(words[1], new Core(words[1], words[2], Integer.parseInt(words[3])));
      } else if (words[0].equals("probe") && words.length >= 5) {
        Core core = cores.get(words[1]);
        if (core == null) {
          throw new IllegalArgumentException("the probes file names a probe of no core: " + line.trim());
        }
        core.probeNames.add(words[4]);
        core.probeWidths.add(Integer.parseInt(words[3]));
        core.probePorts.add(words[2]);
      }
    }
  }

  private String listCores() {
    StringBuilder list = new StringBuilder();
    for (Core core : cores.values()) {
      if (list.length() > 0) {
        list.append('\t');
      }
      list.append(core.name).append('|').append(core.type).append('|').append(core.depth).append('|');
      for (int i = 0; i < core.probeNames.size(); i++) {
        list.append(i > 0 ? ";" : "").append(core.probeNames.get(i)).append(':').append(core.probeWidths.get(i))
            .append(':').append(core.probePorts.get(i));
      }
    }
    return list.toString();
  }

  /**
   * Writes the contents to the configuration memory attached to the device, of SIZE bytes; the
   * number of bytes written is answered.
   */
  private String writeFlash(long size, byte[] contents) {
    if (contents.length > size) {
      throw new IllegalArgumentException("the " + contents.length + " bytes do not fit the configuration memory of "
          + size + " bytes");
    }
    flash = contents;
    return String.valueOf(contents.length);
  }

  // ---------------------------------------------------------------- capture

  /**
   * Captures DEPTH samples of the core's probes. The samples are the bits of the bitstream the
   * device holds, read in turn, each sample taking as many bits as the core's probes are wide
   * (the bits wrap around at the end). With conditions, the trigger is the first sample whose
   * probes hold the values; the capture window puts it at POSITION. Without, the trigger is
   * immediate, at POSITION.
   */
  private String capture(String[] words) {
    if (bitstream == null) {
      throw new IllegalArgumentException("the device " + deviceName + " is not programmed");
    }
    Core core = cores.get(words[3]);
    if (core == null) {
      throw new IllegalArgumentException("no debug core '" + words[3] + "' on device " + deviceName);
    }
    int depth = Integer.parseInt(words[4]);
    int position = Integer.parseInt(words[5]);
    if (depth <= 0 || depth > core.depth || position < 0 || position >= depth) {
      throw new IllegalArgumentException("the capture window of " + depth + " samples with the trigger at " + position
          + " does not fit the core's depth of " + core.depth);
    }
    Map<Integer, Long> conditions = new LinkedHashMap<>();
    for (int i = 6; i < words.length; i++) {
      String[] condition = words[i].split("==", 2);
      int probe = core.probeNames.indexOf(condition[0]);
      if (condition.length != 2 || probe < 0) {
        throw new IllegalArgumentException("no probe '" + condition[0] + "' on core " + core.name);
      }
      conditions.put(probe, Long.parseLong(condition[1], 16));
    }
    long samples = Math.max(1, (bitstream.length * 8L) / Math.max(1, core.width()));
    long trigger = position;
    if (!conditions.isEmpty()) {
      trigger = -1;
      for (long sample = position; sample < samples + position && trigger < 0; sample++) {
        boolean met = true;
        for (Map.Entry<Integer, Long> condition : conditions.entrySet()) {
          met &= value(core, sample, condition.getKey()) == condition.getValue();
        }
        trigger = met ? sample : -1;
      }
      if (trigger < 0) {
        throw new IllegalArgumentException("the trigger condition never occurs");
      }
    }
    StringBuilder reply = new StringBuilder().append(position);
    for (int probe = 0; probe < core.probeNames.size(); probe++) {
      reply.append('\t');
      for (long sample = trigger - position; sample < trigger - position + depth; sample++) {
        reply.append(sample > trigger - position ? "," : "").append(Long.toHexString(value(core, sample, probe)));
      }
    }
    return reply.toString();
  }

  /** The value of the probe in the sample: its bits of the bitstream, lowest bit first. */
  private long value(Core core, long sample, int probe) {
    long bits = bitstream.length * 8L;
    long offset = sample * core.width();
    for (int i = 0; i < probe; i++) {
      offset += core.probeWidths.get(i);
    }
    long value = 0;
    int width = Math.min(core.probeWidths.get(probe), 63);
    for (int bit = 0; bit < width; bit++) {
      long at = Math.floorMod(offset + bit, bits);
      if ((bitstream[(int) (at / 8)] >> (at % 8) & 1) != 0) {
        value |= 1L << bit;
      }
    }
    return value;
  }

  // ---------------------------------------------------------------- serial I/O

  /**
   * A two-dimensional eye scan of the receiver of the transceiver RX with the transmitter of TX:
   * the device loops each transceiver's transmitter back to its own receiver, so only a link of
   * the two of one transceiver carries a signal; another has no eye. The eye of the loop closes
   * with the Gaussian jitter (in UI, growing with the line rate) and noise (in codes of the
   * receiver's +-127 range) of the channel: a point of the scan (1/32 UI across, 8 codes up) is
   * open where both error tails lie below a bit error rate of 1e-12 (7.03 sigma). Answered: the
   * points scanned and open, the open area in points, and the open width in percent of a UI.
   */
  private String scan(String tx, String rx) {
    Double rate = transceivers.get(tx);
    if (rate == null || !transceivers.containsKey(rx)) {
      throw new IllegalArgumentException("no transceiver '" + (rate == null ? tx : rx) + "' on device " + deviceName);
    }
    if (bitstream == null) {
      throw new IllegalArgumentException("the device " + deviceName + " is not programmed");
    }
    double jitter = tx.equals(rx) ? 0.01 + 0.004 * rate : Double.POSITIVE_INFINITY;
    double noise = 4 + 0.5 * rate;
    double q = 7.03;
    int points = 0;
    int open = 0;
    int openColumns = 0;
    for (int h = -16; h <= 16; h++) {
      boolean columnOpen = false;
      for (int v = -127; v <= 127; v += 8) {
        points++;
        if (0.5 - Math.abs(h / 32.0) > q * jitter && 100 - Math.abs(v) > q * noise) {
          open++;
          columnOpen = true;
        }
      }
      openColumns += columnOpen ? 1 : 0;
    }
    return "POINTS=" + points + "\tOPEN_AREA=" + open + "\tOPEN_UI=" + Math.round(Math.max(0, openColumns - 1) * 100 / 32.0);
  }

  // ---------------------------------------------------------------- VIO cores

  private Core vioCore(String name) {
    Core core = cores.get(name);
    if (core == null || !core.type.equalsIgnoreCase("vio")) {
      throw new IllegalArgumentException("no VIO core '" + name + "' on device " + deviceName);
    }
    return core;
  }

  /**
   * The values of the VIO's probes (hex): an input probe reads its bits of the bitstream the
   * device holds (as the first sample of a capture), an output probe what was written to it.
   */
  private String vioValues(Core core) {
    StringBuilder reply = new StringBuilder();
    for (int probe = 0; probe < core.probeNames.size(); probe++) {
      long value = core.probePorts.get(probe).startsWith("probe_out")
          ? vioOutputs.getOrDefault(core.name + "/" + core.probeNames.get(probe), 0L) : value(core, 0, probe);
      reply.append(probe > 0 ? "\t" : "").append(core.probeNames.get(probe)).append('=').append(Long.toHexString(value));
    }
    return reply.toString();
  }

  /** Drives the output probe of the VIO with the value (hex), which must fit its width. */
  private String writeVio(Core core, String probeName, String hex) {
    int probe = core.probeNames.indexOf(probeName);
    if (probe < 0 || !core.probePorts.get(probe).startsWith("probe_out")) {
      throw new IllegalArgumentException("no output probe '" + probeName + "' on VIO core " + core.name);
    }
    long value;
    try {
      value = Long.parseUnsignedLong(hex, 16);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("the value '" + hex + "' is not hexadecimal");
    }
    int width = core.probeWidths.get(probe);
    if (width < 64 && (value >>> width) != 0) {
      throw new IllegalArgumentException("the value " + hex + " does not fit the " + width + " bits of " + probeName);
    }
    vioOutputs.put(core.name + "/" + probeName, value);
    return "written";
  }

  // ---------------------------------------------------------------- start

  public static void main(String[] args) throws IOException, InterruptedException {
    int port = DEFAULT_PORT;
    String part = null;
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("-port") && i + 1 < args.length) {
        port = Integer.parseInt(args[++i]);
      } else if (args[i].equals("-part") && i + 1 < args.length) {
        part = args[++i];
      } else {
        System.err.println("usage: hw_server -part PART [-port N]");
        System.exit(1);
      }
    }
    if (part == null) {
      System.err.println("usage: hw_server -part PART [-port N]");
      System.exit(1);
    }
    HardwareServer server = new HardwareServer(port, part);
    server.start();
    System.out.println("port " + server.getPort());
    System.out.flush();
    Thread.currentThread().join();
  }
}
