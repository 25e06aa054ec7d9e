package project.configXml;

/**
 * The commands a port can hold, by the key they are stored under.
 */
public enum COMMAND_KEY {
  start
}
