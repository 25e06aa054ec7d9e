/*
 * Drives the vendor form as a user would. Each test opens a copied configuration and selects a
 * vendor node by child indexes from the root. Inside answering it types into named fields and
 * clicks buttons; answering confirms each dialog and records the option pane messages. Results are
 * checked by rereading the file, by comparing its bytes, or by reading the fields back.
 */
package broker.configtool;

import static broker.configtool.SwingSupport.answering;
import static broker.configtool.SwingSupport.copyConfig;
import static broker.configtool.SwingSupport.find;
import static broker.configtool.SwingSupport.named;
import static broker.configtool.SwingSupport.open;
import static broker.configtool.SwingSupport.select;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import broker.configtool.tabs.VendorTab;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import project.configXml.ConfigFile;
import project.configXml.OptionFile;
import project.configXml.Vendor;

class VendorTabTest {

  /**
   * Reads the file afresh from disk, so the checks see what save wrote rather than the window's
   * objects.
   */
  private static Vendor firstVendor(Path config) throws Exception {
    return ConfigFile.read(config.toFile()).getServers().get(0).getPorts().get(0).getVendors().get(0);
  }

  @Test
  void saveWritesTheVendorAndItsOptionFileIntoTheFile(@TempDir Path folder) throws Exception {
    Path config = copyConfig(folder);
    // An existing empty option file, so the existence check on save passes.
    Path optionFile = Files.createFile(folder.resolve("acme.opt"));
    VendorTab tab = (VendorTab) select(open(config), 1, 0, 0, 1, 0);

    // The single OK answers the success pane, which is the only message recorded.
    List<Object> messages = answering(JOptionPane.OK_OPTION, () -> {
      ((JTextField) named(tab, "textVendorName")).setText("acme2");
      ((JTextField) named(tab, "textVendorDescription")).setText("Acme options");
      ((JTextField) named(tab, "textOptionPath")).setText(optionFile.toString());
      ((JCheckBox) named(tab, "checkOptWatch")).doClick();
      ((JSpinner) named(tab, "spinnerOptInterval")).setValue(90);
      ((JButton) named(tab, "buttonSave")).doClick();
    });

    assertEquals(List.of("Data saved successfully"), messages);
    Vendor saved = firstVendor(config);
    OptionFile savedOptionFile = saved.getOptionFile();
    assertEquals("acme2", saved.getVendor());
    assertEquals("Acme options", savedOptionFile.getFileDescription());
    assertEquals(optionFile.toString(), savedOptionFile.getPath());
    // One click on checkOptWatch is expected to turn watching on, saved as the option file's
    // enabled flag.
    assertTrue(savedOptionFile.isEnabled());
    assertEquals(90, savedOptionFile.getTimeInterval());
  }

  @Test
  void saveRefusesBlankNameAndMissingWatchedOptionFileAndReportsAnUnwritableFile(@TempDir Path folder)
      throws Exception {
    // The copy sits in its own subfolder so that folder can be deleted later, leaving no place to
    // write.
    Path config = copyConfig(folder.resolve("removed"));
    // A snapshot proving that the three refused saves leave the file byte for byte unchanged.
    byte[] before = Files.readAllBytes(config);
    VendorTab tab = (VendorTab) select(open(config), 1, 0, 0, 1, 0);
    JTextField name = named(tab, "textVendorName");
    JTextField path = named(tab, "textOptionPath");
    JButton save = named(tab, "buttonSave");

    // A name of only a space counts as blank.
    assertEquals(List.of("The field Vendor Name cannot be left blank!"), answering(JOptionPane.OK_OPTION, () -> {
      name.setText(" ");
      save.doClick();
    }));
    // Turning watching on makes the option file path required, so an empty path is refused.
    assertEquals(List.of("The field Option File Path cannot be left blank!"), answering(JOptionPane.OK_OPTION, () -> {
      name.setText("acme2");
      ((JCheckBox) named(tab, "checkOptWatch")).doClick();
      path.setText("");
      save.doClick();
    }));
    // When watching is on, a path to a file that does not exist is refused.
    assertEquals(List.of("Option file path does not exist!"), answering(JOptionPane.OK_OPTION, () -> {
      path.setText(folder.resolve("missing.opt").toString());
      save.doClick();
    }));
    assertArrayEquals(before, Files.readAllBytes(config));

    Files.delete(config);
    Files.delete(config.getParent());
    List<Object> messages = answering(JOptionPane.OK_OPTION, () -> {
      ((JCheckBox) named(tab, "checkOptWatch")).doClick();
      save.doClick();
    });
    assertEquals(1, messages.size());
    // Only the start of the message is compared; the full list is shown if the check fails.
    assertTrue(messages.get(0).toString().startsWith("Could not write the configuration file"), messages.toString());
  }

  @Test
  void vendorOfADisabledPortIsReadOnly(@TempDir Path folder) throws Exception {
    // The third index is 1 instead of 0, reaching a vendor under a disabled port.
    VendorTab tab = (VendorTab) select(open(copyConfig(folder)), 1, 0, 1, 1, 0);

    assertFalse(named(tab, "textVendorName").isEnabled());
    assertFalse(named(tab, "buttonSave").isEnabled());
  }

  @Test
  void backupFolderIsKeptRelativeToTheOptionFilesFolderOnlyBeneathIt(@TempDir Path folder) throws Exception {
    VendorTab tab = (VendorTab) select(open(copyConfig(folder)), 1, 0, 0, 1, 0);
    JTextField path = named(tab, "textOptionPath");
    Container advanced = named(tab, "checkOptWatch").getParent();
    // The browse button for the backup folder is the "..." button in the same container as the
    // watch checkbox.
    JButton browseBackup = find(advanced, component -> component instanceof JButton && "...".equals(((JButton) component).getText()));
    JTextField backup = named(advanced, "textOptionBackupPath");
    File beneath = Files.createDirectories(folder.resolve("options/backups")).toFile();
    // optionsBackups is a sibling of options whose path still begins with the same text, so a
    // plain string prefix test would count it as beneath.
    File outside = Files.createDirectories(folder.resolve("optionsBackups")).toFile();

    // The option file path is set before browsing because the backup folder is judged against that
    // file's folder.
    answering(JOptionPane.OK_OPTION, beneath, () -> {
      path.setText(folder.resolve("options/acme.opt").toString());
      browseBackup.doClick();
    });
    // folder/options/backups, taken relative to folder/options, gives "backups".
    assertEquals("backups", backup.getText());
    answering(JOptionPane.OK_OPTION, outside, browseBackup::doClick);
    // A folder outside the option files' folder keeps its full path.
    assertEquals(outside.getPath(), backup.getText());
  }
}
