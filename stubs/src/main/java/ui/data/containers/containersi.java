package ui.data.containers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the native design database's container module: the string vectors that the native
 * modules fill for their callers, and the reading of compiled-kernel containers (.xo files, zip
 * archives here). A vector is a Java list behind a handle of NativeObjectTable.
 */
public class containersi {

  private static final ObjectMapper JSON = new ObjectMapper();

  //======================================================================
  // String vectors
  //======================================================================
  public static long new_StringVector() {
    return NativeObjectTable.handleOf(new ArrayList<String>());
  }

  public static void delete_StringVector(long self) {
    NativeObjectTable.free(self);
  }

  public static void StringVector_push_back(long self, String str) {
    vector(self).add(str);
  }

  public static int StringVector_size(long self) {
    return vector(self).size();
  }

  public static void StringVector_clear(long self) {
    vector(self).clear();
  }

  public static long StringVector_createIter(long self) {
    return NativeObjectTable.handleOf(vector(self).iterator());
  }

  /**
   * The list behind a string vector handle, for the module stand-ins that fill a caller's vector;
   * null for handle 0.
   */
  @SuppressWarnings("unchecked")
  public static List<String> vector(long handle) {
    return NativeObjectTable.get(handle, List.class);
  }

  /**
   * A new vector holding the strings, for the module stand-ins that return one they keep.
   */
  public static long newVector(List<String> strings) {
    return NativeObjectTable.handleOf(new ArrayList<>(strings));
  }

  //======================================================================
  // Kernel containers
  //======================================================================
  /**
   * Writes a JSON description of the container (its entries with their sizes) into info, as one
   * string. Errors go to log and give false.
   */
  public static boolean getInfoAsJson(String xoPath, long info, long log) {
    try (ZipFile xo = new ZipFile(xoPath)) {
      ObjectNode root = JSON.createObjectNode();
      root.put("file", new File(xoPath).getAbsolutePath());
      ArrayNode entries = root.putArray("entries");
      for (Enumeration<? extends ZipEntry> it = xo.entries(); it.hasMoreElements();) {
        ZipEntry entry = it.nextElement();
        entries.addObject().put("name", entry.getName()).put("size", Long.toString(entry.getSize()));
      }
      vector(info).add(JSON.writerWithDefaultPrettyPrinter().writeValueAsString(root));
      return true;
    } catch (IOException e) {
      return failed(log, xoPath, e);
    }
  }

  /**
   * Writes a line "name size" for each container entry into info.
   */
  public static boolean getInfoAsTxt(String xoPath, long info, long log) {
    try (ZipFile xo = new ZipFile(xoPath)) {
      List<String> lines = vector(info);
      for (Enumeration<? extends ZipEntry> it = xo.entries(); it.hasMoreElements();) {
        ZipEntry entry = it.nextElement();
        lines.add(entry.getName() + " " + entry.getSize());
      }
      return true;
    } catch (IOException e) {
      return failed(log, xoPath, e);
    }
  }

  /**
   * Reads the lines of one file of the container, named by its path in the container or by its
   * last name, into lines.
   */
  public static boolean readFileInXO(String xoPath, String fileName, long lines, long log) {
    try (ZipFile xo = new ZipFile(xoPath)) {
      for (Enumeration<? extends ZipEntry> it = xo.entries(); it.hasMoreElements();) {
        ZipEntry entry = it.nextElement();
        if (!entry.isDirectory() && (entry.getName().equals(fileName) || entry.getName().endsWith("/" + fileName))) {
          try (BufferedReader in = new BufferedReader(new InputStreamReader(xo.getInputStream(entry), StandardCharsets.UTF_8))) {
            List<String> out = vector(lines);
            for (String line = in.readLine(); line != null; line = in.readLine()) {
              out.add(line);
            }
          }
          return true;
        }
      }
      vector(log).add("ERROR: " + fileName + " not found in " + xoPath);
      return false;
    } catch (IOException e) {
      return failed(log, xoPath, e);
    }
  }

  /**
   * Extracts the files under the kernel's folder (a folder of that name anywhere in the container)
   * into outDir, keeping their paths below that folder. Each file extracted is logged.
   */
  public static boolean extractKernelFromXO(String xoPath, String kernelName, String outDir, long log) {
    try (ZipFile xo = new ZipFile(xoPath)) {
      Path target = new File(outDir).toPath().toAbsolutePath().normalize();
      int extracted = 0;
      for (Enumeration<? extends ZipEntry> it = xo.entries(); it.hasMoreElements();) {
        ZipEntry entry = it.nextElement();
        String name = "/" + entry.getName();
        int at = name.indexOf("/" + kernelName + "/");
        if (entry.isDirectory() || at < 0) {
          continue;
        }
        Path file = target.resolve(name.substring(at + kernelName.length() + 2)).normalize();
        if (!file.startsWith(target)) {
          continue;
        }
        Files.createDirectories(file.getParent());
        try (InputStream in = xo.getInputStream(entry)) {
          Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        }
        vector(log).add("INFO: extracted " + file);
        extracted++;
      }
      if (extracted == 0) {
        vector(log).add("ERROR: kernel " + kernelName + " not found in " + xoPath);
      }
      return extracted > 0;
    } catch (IOException e) {
      return failed(log, xoPath, e);
    }
  }

  private static boolean failed(long log, String xoPath, IOException e) {
    List<String> messages = vector(log);
    if (messages != null) {
      messages.add("ERROR: cannot read " + xoPath + ": " + e.getMessage());
    }
    return false;
  }
}
