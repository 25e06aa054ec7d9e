package project.lmsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A log type that a license manager type supports: the type stored in the configuration file and
 * the name shown for it. The types and the command templates of each license manager type are read
 * from lmsettings.properties beside this class.
 */
public class LogSettings {
  private static final Properties SETTINGS = load();
  private final String type;
  private final String name;

  private LogSettings(String type, String name) {
    this.type = type;
    this.name = name;
  }

  private static Properties load() {
    Properties properties = new Properties();
    try (InputStream in = LogSettings.class.getResourceAsStream("lmsettings.properties")) {
      properties.load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return properties;
  }

  /** The log types of a license manager type, in the order the settings list them. */
  public static List<LogSettings> forLMType(String lmType) {
    List<LogSettings> logTypes = new ArrayList<>();
    for (String entry : SETTINGS.getProperty(lmType + ".logTypes", "").split(",")) {
      String[] typeAndName = entry.split(":", 2);
      if (typeAndName.length == 2) {
        logTypes.add(new LogSettings(typeAndName[0].trim(), typeAndName[1].trim()));
      }
    }
    return logTypes;
  }

  /** The template of a license manager type's command, with {port} and {logFile} to fill. */
  public static String commandTemplate(String lmType, String commandKey) {
    return SETTINGS.getProperty(lmType + ".command." + commandKey);
  }

  public String getType() {
    return type;
  }

  public String getName() {
    return name;
  }
}
