package broker.configtool.tabs;

import broker.configtool.tree.nodes.ConfigTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.log4j.Logger;

import project.configXml.ConfigFile;

/**
 * Form shown beside the tree for the selected node's data. It is created once for the whole
 * configuration file and loaded with each node it shows. Below the form sit the common buttons:
 * Save, and Disable/Enable where the tab can disable its data. After each write of the file a
 * "saved" property change names the node, so the tree can show its new label.
 */
public abstract class AbstractTab<D> extends JPanel {

    private static Logger logger = Logger.getLogger(AbstractTab.class);

    protected ConfigFile configUtility;
    protected ConfigTreeNode<D> node;
    protected D data;
    private final JPanel commonButtons = new JPanel();
    private final JButton buttonSave = new JButton("Save");
    private final JButton buttonDisable = new JButton();

    public abstract void initGUI();

    public abstract void loadDataImpl(D data);

    protected abstract void saveFields(D data);

    /**
     * Checks the form, copies it into the node's data and writes the file.
     *
     * @return true when the data was saved
     */
    public abstract boolean saveData(ConfigTreeNode node);

    /**
     * Builds the form and adds the common buttons in a row of their own below it. Every tab lays
     * itself out with a GridBagLayout.
     */
    public void init(ConfigFile configUtility) {
        this.configUtility = configUtility;
        initGUI();
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(evt -> saveData(node));
        buttonDisable.setName("buttonDisable");
        buttonDisable.setVisible(canDisable());
        buttonDisable.addActionListener(evt -> {
            setDataEnabled(!isDataEnabled());
            saveData();
            loadData(node);
        });
        commonButtons.setOpaque(false);
        commonButtons.add(buttonSave);
        commonButtons.add(buttonDisable);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 100;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(commonButtons, gridBagConstraints);
    }

    /**
     * Shows the node's data. The form is editable when the data is enabled, else read-only.
     */
    public void loadData(ConfigTreeNode<D> node) {
        this.node = node;
        this.data = node.getData();
        loadDataImpl(data);
        boolean enabled = isDataEnabled();
        if (enabled) {
            enableEdit();
        } else {
            setFieldsEnabled(this, false);
        }
        buttonSave.setEnabled(enabled);
        buttonDisable.setText(enabled ? "Disable" : "Enable");
    }

    public void enableEdit() {
        setFieldsEnabled(this, true);
    }

    private void setFieldsEnabled(Container container, boolean enabled) {
        for (Component component : container.getComponents()) {
            if (component != commonButtons) {
                component.setEnabled(enabled);
                setFieldsEnabled((Container) component, enabled);
            }
        }
    }

    protected void hideCommonButtons() {
        commonButtons.setVisible(false);
    }

    /**
     * Writes the whole configuration back to its file.
     *
     * @return true when it was written; false, after an error dialog, when it could not be
     */
    protected boolean saveData() {
        try {
            configUtility.write();
        } catch (JAXBException e) {
            logger.error("Could not write " + configUtility.getFile(), e);
            JOptionPane.showMessageDialog(this, "Could not write the configuration file " + configUtility.getFile() + ": " + ExceptionUtils.getRootCauseMessage(e),
                    "Save", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Saved to " + configUtility.getFile() + ": " + serialize(data));
        }
        firePropertyChange("saved", null, node);
        return true;
    }

    /**
     * @return the data's XML text, as the configuration file holds it
     */
    @SuppressWarnings("unchecked")
    protected String serialize(D data) {
        StringWriter xml = new StringWriter();
        try {
            Marshaller marshaller = ConfigFile.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            Class<D> type = (Class<D>) data.getClass();
            marshaller.marshal(new JAXBElement<>(new QName(StringUtils.uncapitalize(type.getSimpleName())), type, data), xml);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
        return xml.toString();
    }

    /**
     * @return false when the data is disabled, which makes the form read-only
     */
    public boolean isDataEnabled() {
        return true;
    }

    /**
     * @return true if this tab allows the user to disable its data
     */
    public boolean canDisable() {
        return false;
    }

    public void setDataEnabled(boolean b) {
    }
}
