/*
 * Singleton that maps the running application mode, read from AppEnvironment, to resource names
 * for splash screens, welcome banners, logos in four sizes and wizard graphics, plus a few file
 * names. Most getters test mode flags in a fixed order and return the constant of the first mode
 * that matches, falling back to a default. Several getters ignore the mode entirely. Only
 * getSplashScreen looks up a resource: through IconSet it checks whether a version-suffixed image
 * exists, and otherwise returns a versionless name.
 */
package ui.splash;

import ui.data.common.AppPaths;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;

public class BrandingAssets
{
	private static final String vivadoSplashScreen = "graphics/VivadoSplashScreen";
	private static final String labtoolsSplashScreen = "graphics/LabtoolsSplashScreen";
	
	private static final String vorplexSplashScreen = "graphics/VorplexSplashScreen";
	
	private static final String vitisAnalyzerSplashScreen = "graphics/VitisAnalyzerSplashScreen";
	private static final String xppSplashScreen = "graphics/XppSplashScreen";
	
	private static final String liteSplashScreen = "graphics/LiteSplashScreen20151";
	private static final String vsiSplashScreen = "graphics/VsiSplashScreen";
	
	private static final String vivadoWelcomeBanner = "graphics/VivadoWelcomeBanner20173";
	private static final String vivadoWelcomeBannerRight = "graphics/VivadoWelcomeBanner20173_right";
	private static final String labtoolsWelcomeBanner = "graphics/LabtoolsWelcomeBanner20151";
	private static final String liteWelcomeBanner = "graphics/LiteWelcomeBanner20151";

	private static final String vitisWelcomeGraphics = "graphics/VitisAnalyzerWelcomeGraphics";
	private static final String vitisWelcomeText = "graphics/VitisAnalyzerWelcomeText";

	private static final String vitisLogoGraphic = "graphics/ellarel_vitis_logo";
	
	private static final String xppWelcomeGraphics = "graphics/XppWelcomeGraphics";
	private static final String xppLogoGraphic = "graphics/ellarel_xpp_logo";
	
	private static final String vivadoLogo32Name = "vivado_logo32";

	private static final String wizardGraphicVivado = "graphics/Wizard_Graphic_vivado2017_1";
	private static final String wizardGraphicVivadoBottom = "graphics/Wizard_Graphic_vivado2017_1_bottom";
	
	private static final String wizardGraphicLabtools = "graphics/Wizard_Graphic_labtools2015_1";

	private static final String vivadoLogo64 = "vivado_logo64";
	private static final String vivadoLogo48 = "vivado_logo48";
	private static final String vivadoLogo32Alt = "vivado_logo32";
	private static final String vivadoLogo16 = "vivado_logo16";

	private static final String vitisLogo64 = "vitis_logo64";
	private static final String vitisLogo48 = "vitis_logo48";
	private static final String vitisLogo32 = "vitis_logo32";
	private static final String vitisLogo16 = "vitis_logo16";
	
	private static final String xppLogo64 = "xpp_logo64";
	private static final String xppLogo48 = "xpp_logo48";
	private static final String xppLogo32 = "xpp_logo32";
	private static final String xppLogo16 = "xpp_logo16";

	private static final String vsiLogo64 = "vsi_logo64";
	private static final String vsiLogo48 = "vsi_logo48";
	private static final String vsiLogo32 = "vsi_logo32";
	private static final String vsiLogo16 = "vsi_logo16";

	private static final String PROJECT = "vivado_project";
	private static final String pinplanFileName = "vivado_pinplan2rtl";
	
	private static final String projectFileName = "vivado_Projectfile";

	/**
	 * Created eagerly when the class loads; getInstance returns this object, and the protected
	 * constructor only leaves room for subclasses.
	 */
	private static BrandingAssets instance = new BrandingAssets();
	
	public static BrandingAssets getInstance() {
		return instance;
	}
	
	/**
	 * Concatenates the major and minor version values with no separator, so the two parts simply
	 * abut in the result.
	 */
	public static String getVersion()
	{
		AppPaths session = AppEnvironment.getSession();
		return session.getMajorVersion() + session.getMinorVersion();
	}

	public String getSplashScreen()
	{
		// These three modes return a fixed, unversioned name before any lookup; the first check
		// that holds wins when several flags are true.
		if( AppEnvironment.isEducational() )
			return liteSplashScreen;
		else if( AppEnvironment.isSystemView() )
			return vsiSplashScreen;
		else if( AppEnvironment.isVorplex() )
			return vorplexSplashScreen;
			
		// Every other mode starts from a base name, defaulting to the first constant, and then
		// tries a version-suffixed variant of it.
		String def = vivadoSplashScreen;
		
		if( AppEnvironment.isLabtools() )
			def = labtoolsSplashScreen;
		else if( AppEnvironment.isVitisAnalyzerMode() )
			def = vitisAnalyzerSplashScreen;
		else if( AppEnvironment.isXppMode() )
			def = xppSplashScreen;
			
		String versioned = def + BrandingAssets.getVersion() ;
		
		// If IconSet finds the versioned image, that name is returned; otherwise the base name
		// with "_versionless" appended is returned without checking that it exists.
		if( IconSet.findImage(versioned) != null )
			return versioned;
			
		def = def + "_versionless";
		return def;
	}

	public String getWelcomeBanner()
	{
		// The order differs from getSplashScreen: here the first check precedes the educational
		// one, so a session where both hold gets a different family of images than on the splash
		// screen.
		if( AppEnvironment.isLabtools() )
			return labtoolsWelcomeBanner;
		else if( AppEnvironment.isEducational() )
			return liteWelcomeBanner;
		else if( AppEnvironment.isVitisAnalyzerMode() )
			return vitisWelcomeGraphics;
		else if( AppEnvironment.isXppMode() )
			return xppWelcomeGraphics;

		return vivadoWelcomeBanner;
	}

	public String getWelcomeBannerRight()
	{
		// Only two modes have their own right-hand graphic; every other mode gets the default one,
		// including modes with their own left banner.
		if( AppEnvironment.isVitisAnalyzerMode() )
			return vitisLogoGraphic;
		else if( AppEnvironment.isXppMode() )
			return xppLogoGraphic;

		return vivadoWelcomeBannerRight;
	}

	public String getProductName()
	{
		// Returns the same constant in every mode, with no mode check.
		return vitisWelcomeText;
	}

	public String getLogo64()
	{
		// All four logo getters test the same three modes in the same order and differ only in the
		// size-suffixed constant they return.
		if( AppEnvironment.isSystemView() )
			return vsiLogo64;
		else if( AppEnvironment.isVitisAnalyzerMode() )
			return vitisLogo64;
		else if( AppEnvironment.isXppMode() )
			return xppLogo64;

		return vivadoLogo64;
	}


	public String getLogo48()
	{
		if( AppEnvironment.isSystemView() )
			return vsiLogo48;
		else if( AppEnvironment.isVitisAnalyzerMode() )
			return vitisLogo48;
		else if( AppEnvironment.isXppMode() )
			return xppLogo48;

		return vivadoLogo48;
	}

	public String getLogo32()
	{
		if( AppEnvironment.isSystemView() )
			return vsiLogo32;
		else if( AppEnvironment.isVitisAnalyzerMode() )
			return vitisLogo32;
		else if( AppEnvironment.isXppMode() )
			return xppLogo32;
			
		// This default constant has the same value as the one getDefaultLogo32 returns.
		return vivadoLogo32Alt;
	}

	public String getLogo16()
	{
		if( AppEnvironment.isSystemView() )
			return vsiLogo16;
		else if( AppEnvironment.isVitisAnalyzerMode() )
			return vitisLogo16;
		else if( AppEnvironment.isXppMode() )
			return xppLogo16;
		
		return vivadoLogo16;
	}

	public String getProjectName()
	{
		// Returns the same constant in every mode.
		return PROJECT;
	}

	public String getDefaultLogo32()
	{
		return vivadoLogo32Name;
	}
	
	public String getWizardGraphic()
	{
		// Only one mode gets its own wizard graphic; every other mode gets the default, and the
		// bottom graphic below has no mode variant at all.
		if( AppEnvironment.isLabtools() )
			return wizardGraphicLabtools;
		else
			return wizardGraphicVivado;
	}

	public String getWizardGraphicBottom()
	{
		return wizardGraphicVivadoBottom;
	}

	public String getLogFile()
	{
		// Returns the projectFileName constant in every mode.
		return projectFileName;
	}

	public String getPinplanFileName()
	{
		// Returns the same constant in every mode.
		return pinplanFileName;
	}

	protected BrandingAssets()
	{
		// Nothing to do with this constructor
	}
}
