/*
 * Presents a list of Server rows to a JTable as three read-only columns: name, host and an active
 * flag.
 */
package broker.configtool.tables;

import broker.configtool.vo.Server;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of servers: name, host and whether each is active.
 */
public class ServerTableModel extends AbstractTableModel {
  private static final String[] COLUMNS = {"Name", "Host", "Active"};
  private final List<Server> servers;

  public ServerTableModel(List<Server> servers) {
    // The caller's list is kept as given, and rows are read from it on every call.
    this.servers = servers;
  }

  @Override
  public int getRowCount() {
    return servers.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMNS[column];
  }

  @Override
  public Class<?> getColumnClass(int column) {
    // Column 2 reports Boolean, so a JTable draws the active flag as a check box.
    return column == 2 ? Boolean.class : String.class;
  }

  @Override
  public Object getValueAt(int row, int column) {
    Server server = servers.get(row);
    switch (column) {
      case 0:
        return server.getName();
      case 1:
        return server.getHost();
      // Only column 2 reaches the default branch, since there are three columns.
      default:
        return server.isActive();
    }
  }
}
