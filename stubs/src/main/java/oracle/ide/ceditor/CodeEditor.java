// Stand-in for the host IDE: the source editor, with a selection in the document's text.
package oracle.ide.ceditor;

import oracle.ide.editor.Editor;

public class CodeEditor extends Editor
{
  private int _selectionStart;
  private int _selectionEnd;

  public void setSelectionStart(int offset)
  {
    _selectionStart = offset;
    if (_selectionEnd < offset)
      _selectionEnd = offset;
  }

  public void setSelectionEnd(int offset)
  {
    _selectionEnd = offset;
    if (_selectionStart > offset)
      _selectionStart = offset;
  }
}
