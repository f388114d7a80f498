package ui.data.labtools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.ellarel.hwserver.HardwareServer;

/**
 * Stand-in for the native design database: its connection to a hardware server (see the stand-in
 * server com.ellarel.hwserver.HardwareServer for the requests). The server's URL is "host:port";
 * the one that connect_hw_server takes when it is given none comes from the setting
 * "hw.server.url" (a system property), else the environment variable HW_SERVER_URL, else
 * localhost:3121. As the hardware manager does, a connection to this machine where no server
 * listens yet starts one there, serving the part of the open project.
 */
public final class HwServerConnection {

  /** The system property that names the hardware server to connect to by default. */
  public static final String URL_PROPERTY = "hw.server.url";
  /** The environment variable that names it when the property is not set. */
  public static final String URL_VARIABLE = "HW_SERVER_URL";

  private final String url;
  private final Socket socket;
  private final BufferedReader in;
  private final PrintWriter out;

  private HwServerConnection(String url, Socket socket) throws IOException {
    this.url = url;
    this.socket = socket;
    this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    this.out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
  }

  /** The URL of the hardware server that is used when none is given: the setting, else localhost:3121. */
  public static String getDefaultUrl() {
    String url = System.getProperty(URL_PROPERTY);
    if (url == null || url.trim().isEmpty()) {
      url = System.getenv(URL_VARIABLE);
    }
    if (url == null || url.trim().isEmpty()) {
      url = "localhost:" + HardwareServer.DEFAULT_PORT;
    }
    return normalize(url);
  }

  /** The URL as "host:port": a leading "TCP:" is dropped and a missing port is the default one. */
  public static String normalize(String url) {
    String text = url.trim();
    if (text.regionMatches(true, 0, "TCP:", 0, 4)) {
      text = text.substring(4);
    }
    return text.contains(":") ? text : text + ":" + HardwareServer.DEFAULT_PORT;
  }

  /**
   * Connects to the server of the URL. When nothing listens there and the host is this machine,
   * a server for the part is started there first (no part: no server is started).
   */
  public static HwServerConnection connect(String url, String part) throws IOException {
    String address = normalize(url);
    int colon = address.lastIndexOf(':');
    String host = address.substring(0, colon);
    int port;
    try {
      port = Integer.parseInt(address.substring(colon + 1));
    } catch (NumberFormatException e) {
      throw new IOException("the port of '" + url + "' is not a number");
    }
    try {
      return new HwServerConnection(address, open(host, port));
    } catch (ConnectException e) {
      if (!isThisMachine(host) || part == null || part.isEmpty()) {
        throw new IOException("no hardware server is running at " + address);
      }
      new HardwareServer(port, part).start();
      return new HwServerConnection(address, open(host, port));
    }
  }

  private static Socket open(String host, int port) throws IOException {
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress(host, port), 5000);
    } catch (UnknownHostException e) {
      socket.close();
      throw new IOException("unknown host '" + host + "'");
    } catch (IOException e) {
      socket.close();
      throw e;
    }
    return socket;
  }

  /** Whether the host names this machine. */
  static boolean isThisMachine(String host) {
    try {
      InetAddress address = InetAddress.getByName(host);
      return address.isLoopbackAddress() || address.isAnyLocalAddress()
          || address.equals(InetAddress.getLocalHost());
    } catch (IOException e) {
      return false;
    }
  }

  public String getUrl() {
    return url;
  }

  /** Sends a request and returns the text of its answer; an ERROR answer is thrown with its message. */
  public synchronized String request(String... words) throws IOException {
    out.println(String.join(" ", words));
    String reply = in.readLine();
    if (reply == null) {
      throw new IOException("the hardware server at " + url + " closed the connection");
    }
    if (reply.startsWith("ERROR ")) {
      throw new IOException(reply.substring(6));
    }
    return reply.startsWith("OK ") ? reply.substring(3) : "";
  }

  /** The answer split into its tab-separated items; none for an empty answer. */
  public List<String> requestList(String... words) throws IOException {
    List<String> items = new ArrayList<>();
    for (String item : request(words).split("\t")) {
      if (!item.isEmpty()) {
        items.add(item);
      }
    }
    return items;
  }

  /** The contents of the file, as a request sends them. */
  public static String encode(File file) throws IOException {
    return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
  }

  public void close() {
    try {
      request("close");
    } catch (IOException e) {
      // the server went away already
    }
    try {
      socket.close();
    } catch (IOException e) {
      // nothing left to release
    }
  }
}
