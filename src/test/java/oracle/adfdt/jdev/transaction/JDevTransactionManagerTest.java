/*
 * Tests the transaction manager that a page definition of a sample project hands out: changes made
 * under a transaction reach the page definition file, failing tasks and false conditions leave
 * that file as it was, and the read lock refuses changes. Each test calls manager() first, which
 * builds the project in the test's folder and sets the shared _project and _pageDef fields that
 * addIterator and the assertions read. Host.start runs once for the class, before any project is
 * built.
 */
package oracle.adfdt.jdev.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.ide.Context;
import oracle.ide.model.Project;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J22: the transaction manager a page definition hands out. */
public class JDevTransactionManagerTest
{
  /**
   * JUnit gives each test a new temporary folder to hold its project.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  /**
   * Path inside the project that Host.read reads to see what was written to disk.
   */
  private static final String PAGE_DEF = "public_html/WEB-INF/pagedefs/departmentsPageDef.xml";

  private JUDTBaseBindingContainer _pageDef;
  private Project _project;

  /**
   * Besides returning the manager, this sets _project and _pageDef, so it must run before any task
   * is built or run.
   */
  private TransactionManager manager() throws Exception
  {
    _project = Host.sampleProject(folder.getRoot());
    _pageDef = PageDefinitionManager.findOrCreatePageDefinition(
      new Context(Host.page(_project, "departments.jspx"), _project));
    return _pageDef.getTransactionManager();
  }

  /**
   * The task reads _pageDef only when it runs, so it changes the page definition that manager()
   * last loaded.
   */
  private Task addIterator(final String id)
  {
    return new Task()
    {
      public void run()
      {
        _pageDef.addIteratorBinding(id, "HRDataControl", "Departments", null);
      }
    };
  }

  @Test
  public void tasksAreCommittedToTheFile() throws Exception
  {
    TransactionManager tm = manager();

    tm.runTaskUnderTransaction("add iterator", addIterator("DepartmentsIterator"));
    assertTrue(Host.read(_project, PAGE_DEF).contains("DepartmentsIterator"));

    // The value the fetching task returns, the new executable's id, is what fetchUnderTransaction
    // hands back.
    Object fetched = tm.fetchUnderTransaction("add and fetch", () -> {
      addIterator("Second").run();
      return _pageDef.findExecutable("Second").getId();
    });
    assertEquals("Second", fetched);
    assertTrue(Host.read(_project, PAGE_DEF).contains("Second"));
    assertEquals("DepartmentsIterator", tm.fetchUnderReadLock(
      () -> _pageDef.getIteratorBindings().get(0).getId()));
  }

  @Test
  public void aFailingTaskOrAFalseConditionLeavesTheFileAsItWas() throws Exception
  {
    TransactionManager tm = manager();
    // Snapshot of the file; the later equality checks show that nothing was written.
    String before = Host.read(_project, PAGE_DEF);

    // a task that throws after its change: rolled back, and the failure stays inside the manager
    tm.runTaskUnderTransaction("fails", new Task()
    {
      public void runHandlingExceptions() throws Exception
      {
        addIterator("Lost").run();
        throw new Exception("fails after the change");
      }
    });
    // The cast gives the lambda FetchingTask as its target type; a task that throws yields null
    // here.
    assertNull(tm.fetchUnderTransaction("fails", (FetchingTask) () -> {
      addIterator("LostToo").run();
      throw new IllegalStateException("fails after the change");
    }));
    assertEquals(before, Host.read(_project, PAGE_DEF));
    assertNull(_pageDef.findExecutable("Lost"));

    // a condition that says no runs nothing; one that says yes runs the task
    final boolean[] ran = { false };
    tm.runTaskUnderTransactionForCondition("no", () -> false, new Task()
    {
      public void run()
      {
        ran[0] = true;
      }
    });
    assertNull(tm.fetchUnderTransactionForCondition("no", () -> false, () -> "fetched"));
    assertFalse(ran[0]);
    assertEquals(before, Host.read(_project, PAGE_DEF));
    assertEquals("fetched", tm.fetchUnderTransactionForCondition("yes", () -> true, () -> "fetched"));
    tm.runTaskUnderTransactionForCondition("yes", () -> true, addIterator("Kept"));
    assertTrue(Host.read(_project, PAGE_DEF).contains("Kept"));

    // under the read lock no change can start; the failure reaches the caller and the lock is freed
    try
    {
      tm.runTaskUnderReadLock(addIterator("Locked"));
      fail("a change started under the read lock");
    }
    catch (IllegalStateException expected)
    {
    }
    // This transaction succeeding shows that the failed read-lock task freed the lock.
    tm.runTaskUnderTransaction("after the lock", addIterator("AfterLock"));
    assertTrue(Host.read(_project, PAGE_DEF).contains("AfterLock"));
  }
}
