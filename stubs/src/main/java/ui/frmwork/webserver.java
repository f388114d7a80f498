package ui.frmwork;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the native design database: the web server of the host, which serves the pages of
 * its html views to the program's browser views. A small HTTP server of the JDK on this machine
 * (localhost, a free port) serves the files of the site folder that the system property
 * "webserver.site" names (the working folder when it is not set).
 */
public class webserver {

  private static HttpServer server;

  public static synchronized boolean isServerRunning() {
    return server != null;
  }

  /** Starts the server; a server that is running stays as it is. */
  public static synchronized void startWebServer() {
    if (server != null) {
      return;
    }
    try {
      HttpServer started = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      File site = new File(System.getProperty("webserver.site", ".")).getCanonicalFile();
      started.createContext("/", exchange -> serve(site, exchange));
      started.start();
      server = started;
    } catch (IOException e) {
      server = null;
    }
  }

  public static synchronized void stopWebServer() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  /** The url of the site, "http://127.0.0.1:PORT/", or "" when the server is not running. */
  public static synchronized String getSiteUrl() {
    if (server == null) {
      return "";
    }
    InetSocketAddress address = server.getAddress();
    return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
  }

  /** Answers a request with the file of the site that its path names (index.html for a folder). */
  private static void serve(File site, HttpExchange exchange) throws IOException {
    File file = new File(site, exchange.getRequestURI().getPath()).getCanonicalFile();
    if (file.isDirectory()) {
      file = new File(file, "index.html");
    }
    if (!file.toPath().startsWith(site.toPath()) || !file.isFile()) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    String type = Files.probeContentType(file.toPath());
    exchange.getResponseHeaders().set("Content-Type", (type == null) ? "application/octet-stream" : type);
    exchange.sendResponseHeaders(200, file.length());
    try (OutputStream out = exchange.getResponseBody()) {
      Files.copy(file.toPath(), out);
    }
  }
}
