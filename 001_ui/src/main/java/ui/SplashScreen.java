/*
 * Loads the platform's native library, picks a splash image and scales it to the screen DPI, then
 * shows it in a borderless window. The "gui.vivadoLite" parameter selects the Lite image.
 * Otherwise a system view setting above 1 or a "vsi_systemview" file selects the VSI image.
 * Otherwise a version-named Vivado or Labtools image is used, with a versionless fallback. On
 * single-processor machines, display blocks until paint has run once. A missing or unreadable
 * image means no splash at all.
 */
package ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import ui.data.common.parami;
import ui.data.common.utils;
import ui.utils.ImageUtils;

/**
 *  Splash screen implementation.
 */
class SplashScreen extends Window
{
  static void display()
  {
    String OS = System.getProperty("os.name");
    boolean onWIN = (OS != null) && (OS.toLowerCase().contains("windows"));
    // The native library has to be loaded first, because the utils and parami calls below go
    // through it.
    if (onWIN) System.loadLibrary("librdi_common");
    else System.loadLibrary("rdi_commontasks");
    
    // The scale is relative to 96 DPI, so a 144 DPI screen gives 1.5 and a 600x400 image becomes
    // 900x600.
    float scale = Toolkit.getDefaultToolkit().getScreenResolution() / 96.0f;
    long envu = utils.new_EnvUtils();
    utils.EnvUtils_setProductName(envu, "Vivado");
    String ver = utils.EnvUtils_getMajor(envu);
    String rev = utils.EnvUtils_getMinor(envu);
    utils.delete_EnvUtils(envu);
    Image img = null;
    //GUI param: gui.vivadoLite
    long genParamMgr = parami.ParamMgr_getParamMgr();
    boolean isLite = parami.ParamMgr_getValueAsBool(genParamMgr, "gui.vivadoLite");
    URL imgUrl;
    if (isLite)
    {
      imgUrl = ClassLoader.getSystemResource("ui/images/graphics/LiteSplashScreen2015"+"1"+".png");
    }
    else if ( ( (parami.ParamMgr_getValueAsInt(genParamMgr, "gui.systemView") > 1) 
        || (new File("vsi_systemview").exists()) ) )
    {
      imgUrl = ClassLoader.getSystemResource("ui/images/graphics/VsiSplashScreen.png");
    }
    else
    {
      // Labtools/Vivado
      //Example Vivado file name: VivadoSplashScreen20151.png
      //Example Labtools file name: LabtoolsSplashScreen20151.png
      String labtoolsStandAloneMode = System.getenv("RDI_LABTOOLS_STANDALONE_MODE");
      String splashName = labtoolsStandAloneMode != null ? "LabtoolsSplashScreen" : "VivadoSplashScreen";
      // The major and minor version strings are joined straight into the file name, with no
      // separator.
      imgUrl = ClassLoader.getSystemResource("ui/images/graphics/"+splashName+ver+rev+".png");
      if (imgUrl == null) //use versionless splash
      {
        imgUrl = ClassLoader.getSystemResource("ui/images/graphics/VivadoSplashScreen_versionless"+".png");
      }
    }
    try
    {
      img = (imgUrl != null) ? ImageIO.read(imgUrl) : null;
    }
    catch (IOException e)
    {
      // On a read failure img stays null, and no splash is shown.
      img = null;
    }
    if (img == null) return;
    
    img = ImageUtils.scale(img, new Dimension((int) (img.getWidth(null) * scale), (int) (img.getHeight(null) * scale)));
    instance = new SplashScreen(img); 
    instance.setVisible(true);
    instance.toFront();
    // Paint calls notify once painted turns true. Looping on the flag inside the monitor covers a
    // paint that happens before the wait begins.
    if (Runtime.getRuntime().availableProcessors() == 1)
    {
      // give the splash screen a chance to paint (once at least) before proceeding
      synchronized(instance)
      {
        while(!instance.painted)
        {
          try
          {
            instance.wait();
          }
          catch(InterruptedException e)
          {
          }        
        }  
      }
    }
           
  }
  
  static void hideSplash()
  {
    if (instance != null) instance.setVisible(false);
  }
  
  private Image image;
  
  private boolean painted = false;
  
  private static SplashScreen instance;
  
  private SplashScreen(Image image)
  {
    super(null);
    this.image = image;
    
    // Blocks until the image is fully loaded, so the width and height read below are known.
    MediaTracker mt = new MediaTracker(this);
    mt.addImage(this.image, 0);
    try
    {
      mt.waitForID(0, 0);
    }
    catch (InterruptedException ie)
    {
    }
  
    setSize(new Dimension(this.image.getWidth(null), this.image.getHeight(null)));
    setLocationRelativeTo(null);   
  }
    
  /**
   * Calls paint directly instead of clearing the background first, so the image is redrawn without
   * flicker.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  public void paint(Graphics g)
  {
    g.drawImage(image, 0, 0, this);
    // The flag turns true on the first paint only, so display is woken just once.
    if(!painted)
    {
      painted = true;
      synchronized(this)
      {
        notify();
      }      
    }
  }
}
