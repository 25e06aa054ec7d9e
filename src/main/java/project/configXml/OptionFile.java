/*
 * Holds one vendor option file's settings as plain properties that JAXB reads and writes as XML
 * attributes.
 */
package project.configXml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * A vendor's option file: where it is, whether the broker watches it and how often (in seconds),
 * and the folder its backups go to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OptionFile {
  /**
   * With field access each field here is bound as an attribute named after the field. An attribute
   * missing from the file leaves its field at the Java default, so enabled reads false,
   * timeInterval reads 0, and the strings stay null.
   */
  @XmlAttribute
  private String path;
  @XmlAttribute
  private String fileDescription;
  @XmlAttribute
  private boolean enabled;
  @XmlAttribute
  private int timeInterval;
  @XmlAttribute
  private String backupFolderPath;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getFileDescription() {
    return fileDescription;
  }

  public void setFileDescription(String fileDescription) {
    this.fileDescription = fileDescription;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getTimeInterval() {
    return timeInterval;
  }

  public void setTimeInterval(int timeInterval) {
    this.timeInterval = timeInterval;
  }

  public String getBackupFolderPath() {
    return backupFolderPath;
  }

  public void setBackupFolderPath(String backupFolderPath) {
    this.backupFolderPath = backupFolderPath;
  }
}
