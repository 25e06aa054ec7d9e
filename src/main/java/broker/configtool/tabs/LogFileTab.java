/*
 * Edits one LogFile from the configuration tree in a form with type, name, path and vendor fields,
 * plus a collapsible advanced section for size limit, read interval and pattern matching. initGUI
 * must run first to build the widgets. loadDataImpl then links the log file to its parent Port if
 * needed, fills the vendor and type lists from that port and copies the file's values into the
 * fields. saveData validates the form, copies the fields back through saveFields and persists
 * through the superclass. For a FlexLM port that does not use a service, it also offers to rebuild
 * the start command. A type the port does not support appears as a red text entry that blocks
 * saving.
 */
package broker.configtool.tabs;

import broker.configtool.tree.nodes.ConfigTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXHyperlink;

import project.configXml.COMMAND_KEY;
import project.configXml.LogFile;
import project.configXml.Port;
import project.configXml.Vendor;
import project.lmsettings.LogSettings;

/**
 * Displays the UI for a single LogFile. Only data specific to a single LogFile
 * is displayed. Changes made to log file are saved into memory.
 */
public class LogFileTab extends AbstractTab<LogFile> {

    private static Logger logger = Logger.getLogger(LogFileTab.class);
    private JXHyperlink advancedOptionsButton;
    private JXCollapsiblePane advancedOptionsPanel;
    private JButton buttonBrowse;
    private JCheckBox chckPattern;
    /**
     * Holds vendor strings; initVendors refills it on every load with an empty entry first, and
     * saveFields writes that empty string back when no vendor is picked.
     */
    private JComboBox cmbVendor;
    /**
     * Holds the parent port's LogSettings entries plus at most one plain String when the file's
     * type is unsupported; the renderer, listener, saveFields and saveData tell them apart with
     * instanceof.
     */
    private JComboBox comboType;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel9;
    private JLabel lblDescription;
    private JLabel lblVendor;
    private JSpinner spinnerFileSize;
    private JSpinner spinnerInterval;
    private JTextField textDescription;
    private JTextField textPath;

    public LogFileTab() {
    }

    /**
     * Initialize GUI
     */
    @Override
    public void initGUI() {
        // Builds and lays out every widget; the renderer and listener below need comboType and
        // advancedOptionsPanel to exist already.
        initComponents();

        // set background color
        advancedOptionsPanel.getContentPane().setBackground(Color.WHITE);
        // customize combo boxes
        comboType.setRenderer(new DefaultListCellRenderer() {

            // Shows LogSettings entries by their name and draws any other entry, which here can
            // only be the unsupported-type string, in red.
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass resets text and colours on this shared renderer component at each
                // call, so the red set below applies only to the entry being drawn now.
                Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof LogSettings) {
                    ((JLabel) component).setText(((LogSettings) value).getName());
                } else {
                    component.setForeground(Color.RED);
                }
                return component;
            }
        });
        // This is a second listener on comboType, next to the one added in initComponents. It
        // colours the closed combo's shown selection black for a supported type and red for the
        // unsupported string, matching the list renderer.
        comboType.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                comboType.setForeground(comboType.getSelectedItem() instanceof LogSettings ? Color.BLACK : Color.RED);
            }
        });

    }

    /**
     * Creates every widget and places it in a GridBagLayout. Rows follow gridy, not the order of
     * the add calls, so the form reads type (row 1), name (2), path (3), vendor (4), the Advanced
     * link (8) and the collapsible panel (9). Unused grid rows take no space.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel2 = new JLabel();
        textPath = new JTextField();
        buttonBrowse = new JButton();
        jLabel4 = new JLabel();
        comboType = new JComboBox<>();
        lblVendor = new JLabel();
        cmbVendor = new JComboBox<>();
        lblDescription = new JLabel();
        textDescription = new JTextField();
        advancedOptionsPanel = new JXCollapsiblePane();
        jLabel9 = new JLabel();
        spinnerFileSize = new JSpinner();
        jLabel10 = new JLabel();
        jLabel12 = new JLabel();
        spinnerInterval = new JSpinner();
        jLabel13 = new JLabel();
        jLabel1 = new JLabel();
        chckPattern = new JCheckBox();
        advancedOptionsButton = new JXHyperlink();

        setBackground(Color.WHITE);
        setBorder(BorderFactory.createTitledBorder("Log File Definition"));
        setLayout(new GridBagLayout());

        jLabel2.setLabelFor(textPath);
        jLabel2.setText("Path");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(jLabel2, gridBagConstraints);

        textPath.setMinimumSize(new Dimension(200, 20));
        textPath.setName("textPath"); // NOI18N
        textPath.setPreferredSize(new Dimension(200, 20));
        textPath.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textPathKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(textPath, gridBagConstraints);

        buttonBrowse.setText("...");
        buttonBrowse.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 20);
        add(buttonBrowse, gridBagConstraints);

        jLabel4.setText("Type");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(jLabel4, gridBagConstraints);

        comboType.setMinimumSize(new Dimension(100, 20));
        comboType.setName("comboType"); // NOI18N
        comboType.setPreferredSize(new Dimension(140, 20));
        // Each selection change on the type combo runs both handlers in this order; only
        // logTypeChanged has an effect, making the vendor row visible.
        comboType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                comboTypeActionPerformed(evt);
                logTypeChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(comboType, gridBagConstraints);

        lblVendor.setText("Vendor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(lblVendor, gridBagConstraints);

        // initVendors replaces these four items on every load; index -1 leaves nothing selected
        // until then.
        cmbVendor.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbVendor.setSelectedIndex(-1);
        cmbVendor.setName("cmbVendor"); // NOI18N
        cmbVendor.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(cmbVendor, gridBagConstraints);

        lblDescription.setText("Name (Descriptive)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(lblDescription, gridBagConstraints);

        textDescription.setName("textDescription"); // NOI18N
        textDescription.setPreferredSize(new Dimension(140, 20));
        textDescription.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                textDescriptionActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(textDescription, gridBagConstraints);

        advancedOptionsPanel.setAutoscrolls(true);
        // Starts collapsed; the Advanced link below toggles it open and shut.
        advancedOptionsPanel.setCollapsed(true);
        advancedOptionsPanel.setOpaque(false);
        advancedOptionsPanel.setLayout(new GridBagLayout());

        jLabel9.setText("Sent Data Size Limit");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        advancedOptionsPanel.add(jLabel9, gridBagConstraints);

        // Uses JSpinner's default number model, whose Integer values saveFields relies on when it
        // casts them back.
        spinnerFileSize.setMinimumSize(new Dimension(100, 18));
        spinnerFileSize.setName("spinnerFileSize"); // NOI18N
        spinnerFileSize.setPreferredSize(new Dimension(100, 20));
        spinnerFileSize.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                spinnerFileSizeStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 0);
        advancedOptionsPanel.add(spinnerFileSize, gridBagConstraints);

        jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel10.setText("(kb)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        advancedOptionsPanel.add(jLabel10, gridBagConstraints);

        jLabel12.setText("Read File Every");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        advancedOptionsPanel.add(jLabel12, gridBagConstraints);

        spinnerInterval.setMinimumSize(new Dimension(100, 20));
        spinnerInterval.setName("spinnerLogInterval"); // NOI18N
        spinnerInterval.setPreferredSize(new Dimension(100, 20));
        spinnerInterval.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                spinnerIntervalStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 0);
        advancedOptionsPanel.add(spinnerInterval, gridBagConstraints);

        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText("(sec)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        advancedOptionsPanel.add(jLabel13, gridBagConstraints);

        jLabel1.setText("Watch Files by Pattern");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        advancedOptionsPanel.add(jLabel1, gridBagConstraints);

        chckPattern.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        advancedOptionsPanel.add(chckPattern, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(advancedOptionsPanel, gridBagConstraints);

        // setAction copies the action's own properties, including its text, onto the link, so the
        // label must be set after it or it would be overwritten. The toggle action comes from
        // JXCollapsiblePane's action map and expands or collapses the advanced panel.
        advancedOptionsButton.setAction(advancedOptionsPanel.getActionMap().get("toggle"));
        advancedOptionsButton.setText("Advanced >>");
        advancedOptionsButton.setAutoscrolls(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(advancedOptionsButton, gridBagConstraints);
    }

    /**
     * Event handler for browse button. Opens a dialog for the user to
     * select a file and sets its absolute path to the text field
     *
     * @param evt Click event
     */
    private void buttonBrowseActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // The single filter accepts every file and only supplies the "Log File" label, so every
        // file stays listed.
        fileChooser.addChoosableFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return true;
            }

            @Override
            public String getDescription() {
                return "Log File";
            }
        });
        // Removes the accept-all entry, leaving the custom filter as the only choice in the
        // dialog.
        fileChooser.setAcceptAllFileFilterUsed(false);

        // Cancelling or closing the dialog leaves the path field unchanged; only an approved
        // selection writes its absolute path.
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fileChooser.getSelectedFile();
            if (selectedFile != null) {
                textPath.setText(selectedFile.getAbsolutePath());
            }
        }

    }// End buttonBrowseActionPerformed

    private void textPathKeyReleased(KeyEvent evt) {
    }

    private void comboTypeActionPerformed(ActionEvent evt) {
    }

    /**
     * Shows the vendor label and combo on every type selection; no code in this class hides them.
     */
    private void logTypeChanged(ActionEvent evt) {
        cmbVendor.setVisible(true);
        lblVendor.setVisible(true);
    }

    private void textDescriptionActionPerformed(ActionEvent evt) {
    }

    private void spinnerIntervalStateChanged(ChangeEvent evt) {
    }

    private void spinnerFileSizeStateChanged(ChangeEvent evt) {
    }

    /**
     * Fills the vendor combo box with an empty entry and the parent port's vendors
     */
    private void initVendors(LogFile logFile) {
        // Clearing first drops entries left from an earlier load. The empty string goes first so
        // that a log file without a vendor has an entry to select, and with no parent port it is
        // the only entry.
        cmbVendor.removeAllItems();
        cmbVendor.addItem("");
        if (logFile.getParentPort() != null && logFile.getParentPort().getVendors().size() > 0) {
            for (Vendor portVendor : logFile.getParentPort().getVendors()) {
                cmbVendor.addItem(portVendor.getVendor());
            }
        }

    }

    /**
     * Initialise log types
     */
    private void initLogTypes(LogFile logFile) {
        // Rebuilds the type list from the parent port; without a port the list stays empty and
        // saveData will reject the form.
        comboType.removeAllItems();
        Port port = logFile.getParentPort();
        if (port != null) {
            for (LogSettings type : port.getSupportedLogTypes()) {
                comboType.addItem(type);
                // Selects the matching entry as it is added; if several entries match, the last
                // one stays selected.
                if (logFile.isOfType(type.getType())) {
                    comboType.setSelectedItem(type);
                }
            }
            // The log file's type is marked as 'unsupported'
            // if the port does not support it
            if (!port.isLogTypeSupported(logFile.getType())) {
                // Example: a file of type X on a port that does not support X gets a selected
                // entry "Unsupported : X". saveFields ignores it and saveData refuses to save
                // until a real type is picked.
                String unsupported = "Unsupported : " + logFile.getType();
                comboType.addItem(unsupported);
                comboType.setSelectedItem(unsupported);
            }
        }
    }

    /**
     * Loads data for this log file into fields in the form so
     * user can view/edit
     */
    @Override
    public void loadDataImpl(LogFile logFile) {
        // Both list builders below read the parent port, so it must be set before them. When it is
        // missing, it is taken from the data of the tree node two levels up, which the cast
        // requires to be a Port.
        if (logFile.getParentPort() == null) {
            logFile.setParentPort((Port) node.getParent().getParent().getData());
        }
        initVendors(logFile);
        initLogTypes(logFile);
        // loads data from saved log file into form
        textDescription.setText(logFile.getDescription());
        textPath.setText(logFile.getFilePath());
        spinnerFileSize.setValue(logFile.getSizeLimit());
        spinnerInterval.setValue(logFile.getTimeInterval());
        chckPattern.setSelected(logFile.getIsFileNamePattern());
        String vendor = logFile.getVendor();
        // a missing vendor selects the empty entry
        if (vendor == null) {
            vendor = "";
        }
        // A non-editable combo ignores setSelectedItem for a value not in its list. A vendor the
        // port no longer offers therefore leaves the empty entry selected, which became the
        // selection when initVendors added it first.
        cmbVendor.setSelectedItem(vendor);
    }

    @Override
    protected String serialize(LogFile data) {
        // Detaches the parent port while super.serialize runs, so the port is not part of the
        // serialized form, then restores it so the in-memory link stays intact for later calls.
        Port p = data.getParentPort();
        data.setParentPort(null);
        String serialized = super.serialize(data);
        data.setParentPort(p);
        return serialized;
    }

    /**
     * Save the log file data displayed on form
     * back into Java memory
     */
    @Override
    protected void saveFields(LogFile logFile) {
        // Copies every field into the log file without checking them; saveData validates first.
        logFile.setDescription(textDescription.getText());
        logFile.setFilePath(textPath.getText());
        // The Integer casts depend on the spinners keeping Integer values, as their default number
        // model does.
        logFile.setSizeLimit((Integer) spinnerFileSize.getValue());
        logFile.setTimeInterval((Integer) spinnerInterval.getValue());
        // When the unsupported-type string is selected, the stored type is left as it was.
        if (comboType.getSelectedItem() instanceof LogSettings) {
            logFile.setType(((LogSettings) comboType.getSelectedItem()).getType());
        }
        logFile.setFileNamePattern(chckPattern.isSelected());
        // Stores the empty string, not null, when the blank vendor entry is selected.
        logFile.setVendor((String) cmbVendor.getSelectedItem());
    }

    /**
     * Validates log file fields and calls saveFields(logFile)
     * to copy data from the form fields into the logFile java object
     * and then calls super class saveData() to persist data
     */
    @Override
    public boolean saveData(ConfigTreeNode node) {
        // Checks stop at the first failure, show an error dialog, focus the offending field and
        // return false before anything is copied into the log file. The order is: supported type,
        // non-blank name, non-blank path, path exists, path is not a directory.
        if (!(comboType.getSelectedItem() instanceof LogSettings)) {
            JOptionPane.showMessageDialog(this,
                    String.format("The [%s] type is not supported by %s",
                            data.getType(), data.getParentPort().getLMType()),
                    "Unsupported Log Type",
                    JOptionPane.ERROR_MESSAGE);
            comboType.requestFocus();
            return false;
        }
        if (textDescription.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "The field Description cannot be left blank!", "Apply Log File Details", JOptionPane.ERROR_MESSAGE);
            textDescription.requestFocus();
            return false;
        }

        if (textPath.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "The field Path cannot be left blank!", "Apply Log File Details", JOptionPane.ERROR_MESSAGE);
            textPath.requestFocus();
            return false;
        }
        // A relative path is resolved by File against the process's working directory.
        File file = new File(textPath.getText());
        if (!file.exists()) {
            JOptionPane.showMessageDialog(this, "Log file path does not exist!", "Apply Log File Details", JOptionPane.ERROR_MESSAGE);
            textPath.requestFocus();
            return false;
        }

        if (file.isDirectory()) {
            JOptionPane.showMessageDialog(this, "Log file is a directory. Please select a file instead.", "Apply Log File Details", JOptionPane.ERROR_MESSAGE);
            textPath.requestFocus();
            return false;
        }

        // If the path of the log file is changed
        // and it is the only log file under the port, then also
        // optionally update the 'start' command if LM is FlexLM
        String oldPath = data.getFilePath();
        // This overwrites the stored path, which is why oldPath is captured just before it.
        saveFields(data);
        // Persists through the superclass; the success dialog and debug log appear only when it
        // returns true.
        boolean result = super.saveData();
        if (result) {
            JOptionPane.showMessageDialog(this, "Data saved successfully", "Save", JOptionPane.PLAIN_MESSAGE);
            logger.debug("Updated config data saved successfully");
        }
        Port port = data.getParentPort();
        // update start command if needed
        boolean pathUnchanged = data.getFilePath().equals(oldPath);
        // Example: a FlexLM port that does not use a service, with one log file whose path moved
        // from a to b, gets the prompt. With two or more log files, or an unchanged path, it does
        // not. Answering Yes rebuilds the start command and saves again, and that second result
        // becomes the return value.
        if (!pathUnchanged && port.getLogFiles().size() < 2
                && port.isFlexLM() && !port.getUseService()) {
            int confirm = JOptionPane.showConfirmDialog(this, "Log file path changed. Would you like to update [start] command?", "Update Command", JOptionPane.YES_NO_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                port.reloadCommand(COMMAND_KEY.start);
                result = super.saveData();
            }
        }
        logger.info("Log File details saved");
        return result;
    }

    /**
     *
     * @return true if this tab allows user to disable the data represented by this tab
     */
    @Override
    public boolean canDisable() {
        return true;
    }

    /**
     *
     * @return true only if both the port and its log file are enabled
     */
    @Override
    public boolean isDataEnabled() {
        // The port's active flag takes precedence: a file enabled under an inactive port reports
        // false, while setDataEnabled changes only the file's own flag.
        return data.isEnabled() && data.getParentPort().isIsActive();
    }

    /**
     * Enables/disables the log file under its parent Port
     *
     * @param b if true enables, else disables the log file
     */
    @Override
    public void setDataEnabled(boolean b) {
        data.setEnabled(b);
    }
}
