/*
 * A Swing form for one Vendor entry of the configuration tree. It edits the vendor name and the
 * vendor's option file: its description, path, watch flag, watch interval and backup folder.
 * initGUI builds the layout, and the watch and backup rows sit in a collapsible pane opened by a
 * hyperlink. loadData hands the node to the base class, which ends in loadDataImpl copying the
 * Vendor into the widgets. saveData validates the widgets, then saveFields writes them back into
 * the inherited data object before the base class saves. The interval spinner is enabled only
 * while the watch checkbox is ticked, a rule applied by the checkbox listener and enableEdit,
 * while loadDataImpl always disables it.
 */
package broker.configtool.tabs;

import broker.configtool.tree.nodes.ConfigTreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXHyperlink;

import project.configXml.OptionFile;
import project.configXml.Port;
import project.configXml.Vendor;

/**
 * The type parameter makes the base class pass ConfigTreeNode<Vendor> to loadData and hand a
 * Vendor to loadDataImpl and saveFields.
 */
public class VendorTab extends AbstractTab<Vendor> {

    /**
     * Written to only by saveData, for the debug and info messages.
     */
    private static Logger logger = Logger.getLogger(VendorTab.class);

    private JXHyperlink advancedOptionsButton;
    /**
     * Holds the watch, interval and backup rows; its "toggle" action is bound to
     * advancedOptionsButton, so these rows are hidden or shown as a group.
     */
    private JXCollapsiblePane advancedOptionsPanel;
    private JButton buttonBrowseOption;
    private JCheckBox checkWatch;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel lblVendorOptions;
    private JButton optBackupBtn;
    private JLabel optBackupLbl;
    private JTextField optBackupTxt;
    /**
     * Watch interval in seconds, per the "(sec)" label; its enabled state follows checkWatch.
     */
    private JSpinner spinnerInterval;
    private JTextField textDescription;
    private JTextField textName;
    private JTextField textOptionPath;

    @Override
    public void initGUI() {
        // Must run first, because advancedOptionsPanel is only created inside initComponents and
        // the next line would otherwise hit a null field.
        initComponents();
        // The pane itself is made non-opaque in initComponents, so its content pane is the
        // component that paints the white background.
        advancedOptionsPanel.getContentPane().setBackground(Color.WHITE);
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        textName = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        textDescription = new JTextField();
        jLabel4 = new JLabel();
        textOptionPath = new JTextField();
        buttonBrowseOption = new JButton();
        advancedOptionsPanel = new JXCollapsiblePane();
        jLabel5 = new JLabel();
        checkWatch = new JCheckBox();
        jLabel6 = new JLabel();
        spinnerInterval = new JSpinner();
        jLabel7 = new JLabel();
        optBackupLbl = new JLabel();
        optBackupTxt = new JTextField();
        optBackupBtn = new JButton();
        advancedOptionsButton = new JXHyperlink();
        lblVendorOptions = new JLabel();

        setBorder(BorderFactory.createTitledBorder("Vendor Definition"));
        // Outer grid rows: 0 vendor name, 1 Vendor Options heading, 2 Option File Details heading,
        // 3 description, 4 path and browse button, 9 Advanced link, 10 collapsible pane;
        // GridBagLayout gives the unused rows 5 to 8 no height.
        setLayout(new GridBagLayout());

        jLabel1.setText("Vendor Name");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 10-pixel top inset on labels against 7 on the text fields in the same row roughly
        // lines up the label text with the field text.
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(jLabel1, gridBagConstraints);

        textName.setMinimumSize(new Dimension(200, 20));
        textName.setName("textVendorName");
        textName.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(textName, gridBagConstraints);

        jLabel2.setForeground(new Color(0, 51, 153));
        jLabel2.setText("Option File Details");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 25, 10, 10);
        add(jLabel2, gridBagConstraints);

        jLabel3.setText("Option File Description");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 40, 10, 10);
        add(jLabel3, gridBagConstraints);

        textDescription.setMinimumSize(new Dimension(200, 20));
        textDescription.setName("textVendorDescription");
        textDescription.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(textDescription, gridBagConstraints);

        jLabel4.setText("Option File Path");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 40, 10, 10);
        add(jLabel4, gridBagConstraints);

        textOptionPath.setMinimumSize(new Dimension(200, 20));
        textOptionPath.setName("textOptionPath");
        textOptionPath.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        // The path field fills horizontally with weightx 1, and the browse button also has weightx
        // 1, so extra width is split between columns 1-2 and column 3 instead of all going to the
        // field.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        add(textOptionPath, gridBagConstraints);

        buttonBrowseOption.setText("...");
        buttonBrowseOption.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseOptionActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(buttonBrowseOption, gridBagConstraints);

        advancedOptionsPanel.setAutoscrolls(true);
        advancedOptionsPanel.setOpaque(false);
        // The pane has its own GridBagLayout, so its rows 4, 5 and 6 are counted inside the pane
        // and do not share rows with the outer grid.
        advancedOptionsPanel.setLayout(new GridBagLayout());

        jLabel5.setText("Watch Option File");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 30, 10, 10);
        advancedOptionsPanel.add(jLabel5, gridBagConstraints);

        checkWatch.setBackground(Color.WHITE);
        checkWatch.setName("checkOptWatch");
        checkWatch.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                checkWatchActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        advancedOptionsPanel.add(checkWatch, gridBagConstraints);

        jLabel6.setText("Watch Interval");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 30, 10, 10);
        advancedOptionsPanel.add(jLabel6, gridBagConstraints);

        spinnerInterval.setMinimumSize(new Dimension(100, 18));
        spinnerInterval.setName("spinnerOptInterval");
        spinnerInterval.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 10, 0);
        advancedOptionsPanel.add(spinnerInterval, gridBagConstraints);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("(sec)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on this label gives the pane's spare vertical space to row 5.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 10, 10);
        advancedOptionsPanel.add(jLabel7, gridBagConstraints);

        optBackupLbl.setText("Option File Backup Path");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 30, 10, 10);
        advancedOptionsPanel.add(optBackupLbl, gridBagConstraints);

        optBackupTxt.setMinimumSize(new Dimension(200, 20));
        optBackupTxt.setName("textOptionBackupPath");
        optBackupTxt.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(7, 10, 10, 10);
        advancedOptionsPanel.add(optBackupTxt, gridBagConstraints);

        optBackupBtn.setText("...");
        optBackupBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                optBackupBtnActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        advancedOptionsPanel.add(optBackupBtn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Spanning four columns lets the pane's contents use the full width under columns 0 to 3,
        // and weighty 1 sends the outer panel's spare height to this last row so the rows above
        // stay packed at the top.
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 40, 10, 10);
        add(advancedOptionsPanel, gridBagConstraints);

        // Binding the pane's own "toggle" action makes each click expand or collapse it; setText
        // afterwards replaces the label the action would give the link.
        advancedOptionsButton.setAction(advancedOptionsPanel.getActionMap().get("toggle"));
        advancedOptionsButton.setText("Advanced >>");
        advancedOptionsButton.setAutoscrolls(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 40, 10, 10);
        add(advancedOptionsButton, gridBagConstraints);

        lblVendorOptions.setFont(new Font("Tahoma", Font.PLAIN, 14));
        lblVendorOptions.setForeground(new Color(0, 51, 153));
        lblVendorOptions.setText("Vendor Options");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        add(lblVendorOptions, gridBagConstraints);
    }

    /**
     * Opens a file-only chooser and writes the absolute path of the approved file into
     * textOptionPath; cancelling or getting no selection leaves the field unchanged.
     */
    private void buttonBrowseOptionActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The only filter offered accepts every file and shows the label "Log File"; because
        // accept always returns true, directories stay visible for navigation.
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
        // Removing the accept-all filter leaves the custom filter as the single choice in the
        // dialog.
        fileChooser.setAcceptAllFileFilterUsed(false);
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            if (file != null) {
                textOptionPath.setText(file.getAbsolutePath());
            }
        }
    }

    /**
     * Each click enables the spinner exactly when the checkbox ends up ticked.
     */
    private void checkWatchActionPerformed(ActionEvent evt) {
        spinnerInterval.setEnabled(checkWatch.isSelected());
    }

    /**
     * Picks a backup directory and stores it either relative to the option file's folder or as the
     * chosen path.
     */
    private void optBackupBtnActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            if (file != null) {
                Path backUpPath = file.toPath();
                // Store the backup folder relative to the option file's directory when it lies beneath it
                if (!StringUtils.isBlank(textOptionPath.getText())) {
                    Path optFilePath = Paths.get(textOptionPath.getText());
                    // The option path is made absolute before getParent, so a bare name such as
                    // opt.xml resolves against the working directory and still has a parent.
                    Path optFileDir = optFilePath.toAbsolutePath().getParent();
                    // Path.startsWith compares whole name elements. With option file
                    // /data/app/opt.xml, choosing /data/app/backup stores "backup", while
                    // /data/application/bk is not beneath /data/app and stays as chosen.
                    if (backUpPath.toAbsolutePath().startsWith(optFileDir.toAbsolutePath())) {
                        backUpPath = optFileDir.relativize(backUpPath);
                    }
                }
                optBackupTxt.setText(backUpPath.toString());
            }
        }

    }

    /**
     * Re-applies the checkbox rule after the base class enables editing, so the spinner stays
     * disabled when watching is off.
     */
    @Override
    public void enableEdit() {
        super.enableEdit();
        spinnerInterval.setEnabled(checkWatch.isSelected());
    }

    /**
     * Editing is allowed only for a node whose grandparent holds an active Port; a node with no
     * parent returns false.
     */
    @Override
    public boolean isDataEnabled() {
        ConfigTreeNode parent = node.getParent();
        if (parent == null) {
            return false;
        }

        ConfigTreeNode grandpa = parent.getParent();
        // The cast requires the grandparent's data to be a Port; any other type throws
        // ClassCastException.
        Port port = (Port) grandpa.getData();
        return port.isIsActive();
    }

    /**
     * Passes the option file's current path back through its own setter before the base load runs,
     * so getOptionFile must not return null here.
     */
    @Override
    public void loadData(ConfigTreeNode<Vendor> node) {
        OptionFile optionFile = node.getData().getOptionFile();
        optionFile.setPath(optionFile.getPath());
        super.loadData(node);
    }

    /**
     * Copies the vendor and option-file values into the widgets one for one.
     */
    @Override
    public void loadDataImpl(Vendor vendor) {
        textName.setText(vendor.getVendor());

        OptionFile optionFile = vendor.getOptionFile();
        textDescription.setText(optionFile.getFileDescription());
        textOptionPath.setText(optionFile.getPath());
        checkWatch.setSelected(optionFile.isEnabled());
        spinnerInterval.setValue(optionFile.getTimeInterval());
        optBackupTxt.setText(optionFile.getBackupFolderPath());
        // The spinner is left disabled after every load, even when the watch box is ticked; it
        // becomes usable only through enableEdit or a checkbox click.
        spinnerInterval.setEnabled(false);
    }

    /**
     * Writes every widget value into the given vendor and its existing OptionFile; nothing is
     * validated here, so callers such as saveData check the widgets first.
     */
    @Override
    protected void saveFields(Vendor vendor) {
        vendor.setVendor(textName.getText());

        OptionFile optionFile = vendor.getOptionFile();
        optionFile.setPath(textOptionPath.getText());
        optionFile.setFileDescription(textDescription.getText());
        // The cast assumes the spinner model holds Integers, as the default JSpinner number model
        // does.
        optionFile.setTimeInterval((Integer) spinnerInterval.getValue());
        optionFile.setEnabled(checkWatch.isSelected());
        optionFile.setBackupFolderPath(optBackupTxt.getText());
    }

    /**
     * Checks run in order: the name must not be blank, and if watching is ticked the path must not
     * be blank and must exist on disk. Each failure shows an error, focuses the field and returns
     * false before any data is touched.
     */
    @Override
    public boolean saveData(ConfigTreeNode node) {
        boolean result = false;

        if (StringUtils.isBlank(textName.getText())) {
            JOptionPane.showMessageDialog(this, "The field Vendor Name cannot be left blank!", "Apply Vendor Details", JOptionPane.ERROR_MESSAGE);
            textName.requestFocus();
            return false;
        }

        if (checkWatch.isSelected()) {
            if (StringUtils.isBlank(textOptionPath.getText())) {
                JOptionPane.showMessageDialog(this, "The field Option File Path cannot be left blank!", "Apply Vendor Details", JOptionPane.ERROR_MESSAGE);
                textOptionPath.requestFocus();
                return false;
            }
            // A relative path is checked against the process working directory, not against any
            // configured base folder.
            File file = new File(textOptionPath.getText());
            if (!file.exists()) {
                JOptionPane.showMessageDialog(this, "Option file path does not exist!", "Apply Vendor Details", JOptionPane.ERROR_MESSAGE);
                textOptionPath.requestFocus();
                return false;
            }
        }

        // The widgets are written into the inherited data object first; data is then pointed at
        // the node's own Vendor before the base save.
        saveFields(data);
        data = (Vendor) node.getData();

        // The Port sits two levels above the vendor node, as in isDataEnabled; its node is handed
        // back the same Port object it already holds.
        ConfigTreeNode portNode = node.getParent().getParent();
        Port port = (Port) portNode.getData();
        portNode.setData(port);

        // The result of the base save decides the return value and whether the success dialog
        // appears.
        result = super.saveData();
        if (result) {
            JOptionPane.showMessageDialog(this, "Data saved successfully", "Save", JOptionPane.PLAIN_MESSAGE);
            logger.debug("Updated config data saved successfully");
        }
        // Logged after every attempt that passes validation, even when the base save returned
        // false.
        logger.info("Vendor details saved");
        return result;
    }

    /**
     * Returns true only for Yes; No or closing the dialog gives false.
     */
    private boolean askReloadCommand() {
        boolean result = false;

        int selection = JOptionPane.showConfirmDialog(this, "Vendor details changed, do you want to update the commands with the new data?", "Update commands confirmation", JOptionPane.YES_NO_OPTION);
        if (selection == JOptionPane.YES_OPTION) {
            result = true;
        }
        return result;
    }
}
