package broker.configtool.icons;

import javax.swing.ImageIcon;

/**
 * The tool's images, stored beside this class.
 */
public class Icons {

  public static ImageIcon get(String name) {
    return new ImageIcon(Icons.class.getResource(name));
  }
}
