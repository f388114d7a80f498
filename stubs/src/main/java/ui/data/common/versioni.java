package ui.data.common;

//********************************************************************************************
// *  Stand-in for the native design database's product version info (versioni). The native
// *  module can't be had; this plain Java stand-in keeps the product that a program names
// *  itself as, for the version strings that describe it.
// ********************************************************************************************
public class versioni {

	/** The product named by the running program (for example "vlm"), or "" before it names one. */
	private static volatile String productInfo = "";

	public static void setProductInfo(String product) {
		productInfo = product;
	}

	public static String getProductInfo() {
		return productInfo;
	}
}
