package project.configXml;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import project.lmsettings.LogSettings;

/**
 * A license manager's port on a license server, with its commands, vendors and log files. What
 * its license manager type supports comes from the license manager settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Port {
  private static final String FLEXLM = "FlexLM";

  @XmlAttribute
  private int portNumber;
  @XmlAttribute
  private boolean isActive;
  @XmlAttribute
  private String lmType;
  @XmlAttribute
  private boolean useService;
  @XmlElement(name = "command")
  private List<Command> commands = new ArrayList<>();
  @XmlElement(name = "vendor")
  private List<Vendor> vendors = new ArrayList<>();
  @XmlElement(name = "logFile")
  private List<LogFile> logFiles = new ArrayList<>();

  public int getPortNumber() {
    return portNumber;
  }

  public boolean isIsActive() {
    return isActive;
  }

  public String getLMType() {
    return lmType;
  }

  public boolean isFlexLM() {
    return FLEXLM.equalsIgnoreCase(lmType);
  }

  public boolean getUseService() {
    return useService;
  }

  public List<Command> getCommands() {
    return commands;
  }

  public List<Vendor> getVendors() {
    return vendors;
  }

  public List<LogFile> getLogFiles() {
    return logFiles;
  }

  /** The log types that this port's license manager type supports, in the settings' order. */
  public List<LogSettings> getSupportedLogTypes() {
    return LogSettings.forLMType(lmType);
  }

  public boolean isLogTypeSupported(String type) {
    for (LogSettings logSettings : getSupportedLogTypes()) {
      if (logSettings.getType().equalsIgnoreCase(type)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Rebuilds the command of this key from the license manager's template, filled with this port's
   * number and the path of its first log file, and adds the command when the port has none.
   */
  public void reloadCommand(COMMAND_KEY key) {
    String logFilePath = logFiles.isEmpty() ? "" : logFiles.get(0).getFilePath();
    String value = LogSettings.commandTemplate(lmType, key.name())
        .replace("{port}", String.valueOf(portNumber))
        .replace("{logFile}", logFilePath);
    for (Command command : commands) {
      if (command.getKey() == key) {
        command.setValue(value);
        return;
      }
    }
    Command command = new Command(key);
    command.setValue(value);
    commands.add(command);
  }
}
