/*
 * Static wrappers that forward path and name strings, plus the addresses of caller-supplied native
 * string vectors, to containersi and return its boolean result unchanged.
 */
package ui.data.containers;

public class containersiModule {

  /**
   * names and values go as two separate vector addresses, and a null holder is sent as address 0.
   */
  public static boolean getInfoAsJson(String dsaPath, SWIGTYPE_p_std__vectorT_std__string_t names, SWIGTYPE_p_std__vectorT_std__string_t values) {
    return containersi.getInfoAsJson(dsaPath, SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(names), SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(values));
  }

  public static boolean getInfoAsTxt(String dsaPath, SWIGTYPE_p_std__vectorT_std__string_t names, SWIGTYPE_p_std__vectorT_std__string_t values) {
    return containersi.getInfoAsTxt(dsaPath, SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(names), SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(values));
  }

  public static boolean readFileInXO(String dsaPath, String fileName, SWIGTYPE_p_std__vectorT_std__string_t names, SWIGTYPE_p_std__vectorT_std__string_t values) {
    return containersi.readFileInXO(dsaPath, fileName, SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(names), SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(values));
  }

  /**
   * Unlike the other three methods, this takes a single vector, fileNames, together with an output
   * directory.
   */
  public static boolean extractKernelFromXO(String xoPath, String kernelName, String outDir, SWIGTYPE_p_std__vectorT_std__string_t fileNames) {
    return containersi.extractKernelFromXO(xoPath, kernelName, outDir, SWIGTYPE_p_std__vectorT_std__string_t.getCPtr(fileNames));
  }

}
