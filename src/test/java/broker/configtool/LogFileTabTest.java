/*
 * Drives the log file form through an opened main window against a copy of the sample
 * configuration. Each test answers the dialogs with a fixed option and compares the list of
 * messages shown. The file is then read back as text or through ConfigFile to see what Save and
 * Disable wrote, or checked byte for byte to see that nothing was written.
 */
package broker.configtool;

import static broker.configtool.SwingSupport.answering;
import static broker.configtool.SwingSupport.copyConfig;
import static broker.configtool.SwingSupport.named;
import static broker.configtool.SwingSupport.open;
import static broker.configtool.SwingSupport.select;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import broker.configtool.tabs.LogFileTab;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import project.configXml.ConfigFile;
import project.lmsettings.LogSettings;

class LogFileTabTest {

  /**
   * Read as child indexes from the root, these reach the debug log of port 27000 and the report
   * log of port 5053 in the tree ConfigTreeTest expects.
   */
  private static final int[] FLEXLM_LOG = {1, 0, 0, 2, 0};
  private static final int[] RLM_LOG = {1, 0, 2, 2, 0};

  /**
   * Makes the edit and presses Save with OK as the answer to every dialog, returning the messages
   * shown.
   */
  private static List<Object> save(LogFileTab tab, Runnable edit) throws Exception {
    return answering(JOptionPane.OK_OPTION, () -> {
      edit.run();
      ((JButton) named(tab, "buttonSave")).doClick();
    });
  }

  @Test
  void changedPathIsSavedAndYesRebuildsTheStartCommandInTheFile(@TempDir Path folder) throws Exception {
    Path config = copyConfig(folder);
    // Real files are needed because Save refuses a path that does not exist or is a directory.
    Path first = Files.createFile(folder.resolve("first.log"));
    Path second = Files.createFile(folder.resolve("second.log"));
    LogFileTab tab = (LogFileTab) select(open(config), FLEXLM_LOG);
    JComboBox<?> types = named(tab, "comboType");
    JComboBox<?> vendors = named(tab, "cmbVendor");
    JTextField path = named(tab, "textPath");
    JButton save = named(tab, "buttonSave");

    assertEquals(2, types.getItemCount());
    assertEquals("Debug Log", ((LogSettings) types.getSelectedItem()).getName());
    assertEquals(3, vendors.getItemCount());
    assertEquals("toolsd", vendors.getSelectedItem());

    // The success message comes first, then the question whether to rebuild the start command,
    // which is answered No here.
    assertEquals(List.of("Data saved successfully", "Log file path changed. Would you like to update [start] command?"),
        answering(JOptionPane.NO_OPTION, () -> {
          path.setText(first.toString());
          save.doClick();
        }));
    String saved = Files.readString(config);
    assertTrue(saved.contains("filePath=\"" + first + "\""), saved);
    // After No, the stored start command is left as it was.
    assertTrue(saved.contains("<command key=\"start\">lmgrd</command>"), saved);

    answering(JOptionPane.YES_OPTION, () -> {
      path.setText(second.toString());
      save.doClick();
    });
    saved = Files.readString(config);
    assertTrue(saved.contains("filePath=\"" + second + "\""), saved);
    // After Yes, the command is rebuilt from the template with {port} filled by 27000 and
    // {logFile} by the log file's new path.
    assertTrue(saved.contains("<command key=\"start\">lmgrd -z -c 27000@localhost -l \"" + second + "\"</command>"), saved);
  }

  @Test
  void disableWritesTheFileAndLeavesTheFormReadOnlyUntilEnabled(@TempDir Path folder) throws Exception {
    Path config = copyConfig(folder);
    LogFileTab tab = (LogFileTab) select(open(config), FLEXLM_LOG);
    JButton disable = named(tab, "buttonDisable");

    // Disabling shows no dialog but writes the file at once, as the fresh read confirms.
    assertEquals(List.of(), answering(JOptionPane.OK_OPTION, disable::doClick));
    assertFalse(ConfigFile.read(config.toFile()).getServers().get(0).getPorts().get(0).getLogFiles().get(0).isEnabled());
    assertFalse(named(tab, "textPath").isEnabled());
    assertFalse(named(tab, "buttonSave").isEnabled());
    // The Disable button stays usable because setFieldsEnabled skips the common button row, so the
    // form can be enabled again.
    assertTrue(disable.isEnabled());
    assertEquals("Enable", disable.getText());

    assertEquals(List.of(), answering(JOptionPane.OK_OPTION, disable::doClick));
    assertTrue(ConfigFile.read(config.toFile()).getServers().get(0).getPorts().get(0).getLogFiles().get(0).isEnabled());
    assertTrue(named(tab, "textPath").isEnabled());
  }

  @Test
  void saveRefusesUnsupportedTypeBlankFieldsAndPathsThatAreNoFile(@TempDir Path folder) throws Exception {
    Path config = copyConfig(folder);
    byte[] before = Files.readAllBytes(config);
    MainWindow window = open(config);

    // The REPORT_LOG type is not supported on port 5053, so the combo shows it as unsupported in
    // red and Save refuses it.
    LogFileTab tab = (LogFileTab) select(window, RLM_LOG);
    JComboBox<?> types = named(tab, "comboType");
    assertEquals("Unsupported : REPORT_LOG", types.getSelectedItem());
    assertEquals(Color.RED, types.getForeground());
    assertEquals(List.of("The [REPORT_LOG] type is not supported by RLM"), save(tab, () -> { }));

    // The window keeps one form per node type, so the same tab object now shows the other log file
    // and tab stays valid.
    select(window, FLEXLM_LOG);
    JTextField description = named(tab, "textDescription");
    JTextField path = named(tab, "textPath");
    assertEquals(List.of("The field Description cannot be left blank!"), save(tab, () -> description.setText("")));
    assertEquals(List.of("The field Path cannot be left blank!"), save(tab, () -> {
      description.setText("debug log");
      path.setText("");
    }));
    assertEquals(List.of("Log file path does not exist!"), save(tab, () -> path.setText(folder.resolve("missing.log").toString())));
    assertEquals(List.of("Log file is a directory. Please select a file instead."), save(tab, () -> path.setText(folder.toString())));
    // None of the refused saves may have changed the file.
    assertArrayEquals(before, Files.readAllBytes(config));
  }
}
