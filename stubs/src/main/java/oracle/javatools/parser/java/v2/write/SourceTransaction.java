// Stand-in for the host IDE: a transaction on a Java source file; commit writes the file, abort discards the changes.
package oracle.javatools.parser.java.v2.write;

import javax.swing.undo.UndoableEdit;

public interface SourceTransaction
{
  /** Writes the changed source to its file; the edit restores the old text on undo. */
  UndoableEdit commit();

  /** Throws away the changes made since the transaction began. */
  void abort();
}
