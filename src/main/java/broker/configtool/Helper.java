package broker.configtool;

import java.net.URI;

/**
 * Parts of a receiver's URL.
 */
public class Helper {

  public static String getHostName(String url) {
    return URI.create(url).getHost();
  }

  /** The URL's port, or its scheme's default port when the URL names none. */
  public static int getPort(String url) {
    URI uri = URI.create(url);
    if (uri.getPort() != -1) {
      return uri.getPort();
    }
    return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
  }
}
