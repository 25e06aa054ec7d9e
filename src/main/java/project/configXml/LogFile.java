package project.configXml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlTransient;

/**
 * A license manager log file that the broker reads: its type, path, vendor, the size limit (kb)
 * and interval (seconds) of reading it, and whether the path is a file name pattern. The port it
 * belongs to is kept in memory only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LogFile {
  @XmlAttribute
  private String description;
  @XmlAttribute
  private String type;
  @XmlAttribute
  private String filePath;
  @XmlAttribute
  private String vendor;
  @XmlAttribute
  private int sizeLimit;
  @XmlAttribute
  private int timeInterval;
  @XmlAttribute
  private boolean fileNamePattern;
  @XmlAttribute
  private boolean enabled;
  @XmlTransient
  private Port parentPort;

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isOfType(String type) {
    return this.type != null && this.type.equalsIgnoreCase(type);
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getVendor() {
    return vendor;
  }

  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  public int getSizeLimit() {
    return sizeLimit;
  }

  public void setSizeLimit(int sizeLimit) {
    this.sizeLimit = sizeLimit;
  }

  public int getTimeInterval() {
    return timeInterval;
  }

  public void setTimeInterval(int timeInterval) {
    this.timeInterval = timeInterval;
  }

  public boolean getIsFileNamePattern() {
    return fileNamePattern;
  }

  public void setFileNamePattern(boolean fileNamePattern) {
    this.fileNamePattern = fileNamePattern;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Port getParentPort() {
    return parentPort;
  }

  public void setParentPort(Port parentPort) {
    this.parentPort = parentPort;
  }
}
