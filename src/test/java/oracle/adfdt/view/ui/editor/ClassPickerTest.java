/*
 * Tests ClassPickerPanel and ClassPickerCellEditor against a project in a temporary folder holding
 * one source class, com.acme.Dept. browse presses the panel's "..." button from a background
 * thread while the test thread answers the modal dialog it opens, then waits for the click to
 * finish. The test checks the panel's value and fired property changes, then that the cell editor
 * loads a table cell into the panel and writes the chosen class back.
 */
package oracle.adfdt.view.ui.editor;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.button;
import static oracle.adfdt.testsupport.Swing.find;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static oracle.adfdt.testsupport.Swing.onEdt;
import static oracle.adfdt.testsupport.Swing.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import oracle.ide.Context;
import oracle.ide.model.Project;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J13: the class picker field and its table cell editor. */
public class ClassPickerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Context _context() throws Exception
  {
    // The folders src/com/acme match the package the source file declares.
    File src = new File(folder.getRoot(), "src/com/acme");
    src.mkdirs();
    Files.writeString(new File(src, "Dept.java").toPath(), "package com.acme; public class Dept {}");
    // The project is rooted at the temporary folder, and the Context is given that project for
    // both arguments.
    Project project = new Project(folder.getRoot().toURI().toURL());
    return new Context(project, project);
  }

  private static void browse(ClassPickerPanel panel, String choice, String answer) throws Exception
  {
    // The click waits on the event thread until the modal dialog closes, so it runs off the test
    // thread, which meanwhile finds and answers the dialog.
    Future<?> click = inBackground(() -> {
      run(() -> button(panel, "...").doClick());
      return null;
    });
    // A null choice leaves the dialog's combo box as it is, as for Cancel.
    answerDialog(dialog -> {
      if (choice != null)
        find(dialog, JComboBox.class).setSelectedItem(choice);
    }, answer);
    // get() waits for the click to return and rethrows any failure from it before the assertions
    // run.
    click.get();
  }

  @Test
  public void chosenClassFillsFieldAndTableCell() throws Exception
  {
    ClassPickerPanel panel = onEdt(() -> new ClassPickerPanel(_context()));
    List<Object> fired = new ArrayList<Object>();
    // Records the new value of each class-change event.
    panel.addPropertyChangeListener(ClassPickerPanel.PROPERTY_CLASS_CHANGE, e -> fired.add(e.getNewValue()));

    browse(panel, "com.acme.Dept", "OK");
    assertEquals("com.acme.Dept", panel.getValue());
    assertEquals(List.of("com.acme.Dept"), fired);

    // cancelling the browser leaves the field and fires nothing
    browse(panel, null, "Cancel");
    assertEquals("com.acme.Dept", panel.getValue());
    // Still only the event from the first browse.
    assertEquals(1, fired.size());

    JTable table = onEdt(() -> new JTable(new DefaultTableModel(new Object[][] { { "java.lang.Object" } },
                                                                new Object[] { "Class" })));
    ClassPickerCellEditor editor = new ClassPickerCellEditor(panel);
    run(() -> {
      table.getColumnModel().getColumn(0).setCellEditor(editor);
      // Starting the edit hands the cell's value to the panel, as the next assertion checks.
      assertTrue(table.editCellAt(0, 0));
    });
    assertEquals("java.lang.Object", panel.getValue());
    browse(panel, "com.acme.Dept", "OK");
    // stopCellEditing writes the panel's value back into the table model.
    run(() -> editor.stopCellEditing());
    assertEquals("com.acme.Dept", table.getValueAt(0, 0));
  }
}
