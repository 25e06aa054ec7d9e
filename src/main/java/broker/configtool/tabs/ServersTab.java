/*
 * Shows the configured receivers as a table of host names and active flags. loadDataImpl rebuilds
 * the table model from configUtility's receivers on every load and hides the common buttons.
 * saveData always reports success without touching the configuration.
 */
package broker.configtool.tabs;

import broker.configtool.Helper;
import broker.configtool.tables.ServerTableModel;
import broker.configtool.tree.nodes.ConfigTreeNode;
import broker.configtool.vo.Server;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import project.configXml.Receiver;

/**
 * Displays the configured receiver servers and their status
 */
public class ServersTab extends AbstractTab {

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane scrollPane;
    private JTable tableServers;

    // End of variables declaration//GEN-END:variables

    public ServersTab() {
    }

    @Override
    public void initGUI() {
        initComponents();
    }

    @Override
    public void loadDataImpl(Object data) {
        // Hides the common buttons, as saving from this tab changes nothing.
        hideCommonButtons();
        List<Server> listServers = new ArrayList<>();
        for (Receiver receiver : configUtility.getReceivers()) {
            // Name and host both take the host name parsed from the receiver URL, so two receivers
            // on the same host produce identical rows.
            String hostName = Helper.getHostName(receiver.getReceiverUrl());
            Server server = new Server();
            server.setName(hostName);
            server.setHost(hostName);
            server.setActive(receiver.isActive());
            listServers.add(server);
        }

        // A new model replaces the previous one on each load, so the table always mirrors the
        // current receiver list.
        ServerTableModel model = new ServerTableModel(listServers);
        tableServers.setModel(model);
        tableServers.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    private void initComponents() {

        scrollPane = new JScrollPane();
        tableServers = new JTable();

        this.setBorder(BorderFactory.createTitledBorder("Servers"));
        this.setLayout(new GridBagLayout());

        // Initial model of four empty rows and no columns; loadDataImpl replaces it with the
        // server model.
        tableServers.setModel(new DefaultTableModel(
                new Object[][]{
                        new Object[0],
                        new Object[0],
                        new Object[0],
                        new Object[0]
                },
                new String[]{

                }
        ));
        scrollPane.setViewportView(tableServers);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(scrollPane, gridBagConstraints);
    }

    @Override
    public boolean saveData(ConfigTreeNode node) {
        // Always succeeds, so this tab never blocks a save of the tree.
        return true;
    }

    @Override
    protected void saveFields(Object data) {
        // do nothing
    }


}
