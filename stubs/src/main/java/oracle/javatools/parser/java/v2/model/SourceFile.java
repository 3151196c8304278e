// Stand-in for the host IDE: a Java source file on disk, parsed with JavaParser and written back on commit.
package oracle.javatools.parser.java.v2.model;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.ParserConfiguration.LanguageLevel;
import com.github.javaparser.Position;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.metamodel.PropertyMetaModel;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

/**
 * Reads a file: URL as UTF-8, parses it at the Java 17 level and sets up lexical-preserving
 * printing, so text that is not edited keeps its layout. Edits go straight into the tree. Comment
 * and blank lines are kept as "$$lineN$$;" marker statements, which _text replaces with "// "
 * lines at the marker's indent, or with an empty line. A transaction takes a snapshot of the file
 * text when it begins. commit prints the tree and writes it, rereading the snapshot if the write
 * fails, and abort rereads the snapshot. The edit that commit returns rewrites and reparses the
 * old text on undo and the new text on redo. _offsetOf reparses the printed text and follows the
 * node's property path there, skipping markers in lists, to find where the node begins.
 */
public class SourceFile
{
  // Comment and blank lines live in the tree as marker statements and are written as lines.
  private static final Pattern _MARKER_LINE =
    Pattern.compile("^([ \\t]*)(\\$\\$line\\d+\\$\\$);[ \\t]*$", Pattern.MULTILINE);

  private final URL _url;
  private final File _path;
  private final Function<String, JavaClass> _resolver;
  private final SourceFactory _factory = new JavaSourceFactory(this);
  private final Map<String, String> _lines = new HashMap<String, String>();
  private CompilationUnit _unit;

  /**
   * Reads and parses the file at url (a file: URL). The resolver finds a class by its dotted name, or
   * gives null; it is used for the supertypes of the classes in this file.
   */
  public SourceFile(URL url, Function<String, JavaClass> resolver) throws IOException
  {
    _url = url;
    try
    {
      _path = new File(url.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      throw new IOException("Not a file URL: " + url, e);
    }
    _resolver = resolver;
    _load(_read());
  }

  public URL getURL()
  {
    return _url;
  }

  public SourceFactory getFactory()
  {
    return _factory;
  }

  /** Starts recording: commit writes the changed tree to the file, abort rereads the old text. */
  public SourceTransaction beginTransaction()
  {
    return new Transaction();
  }

  /** The class, interface or enum of this file with the given dotted name, or null. */
  public SourceClass findSourceClass(String qualifiedName)
  {
    for (TypeDeclaration<?> t : _unit.findAll(TypeDeclaration.class))
      if (qualifiedName.equals(t.getFullyQualifiedName().orElse(null)))
        return new SourceClass(this, t);
    return null;
  }

  /**
   * Imports the class with this dotted name, unless the file already sees it by that name (same
   * package, java.lang, or an import covering it).
   */
  public void addImport(String className)
  {
    int dot = className.lastIndexOf('.');
    String pkg = dot < 0 ? "" : className.substring(0, dot);
    if (pkg.equals("java.lang") ||
        pkg.equals(_unit.getPackageDeclaration().map(p -> p.getNameAsString()).orElse("")))
      return;
    for (ImportDeclaration i : _unit.getImports())
      if (!i.isStatic() && (i.isAsterisk() ? i.getNameAsString().equals(pkg)
                                           : i.getNameAsString().equals(className)))
        return;
    _unit.addImport(new ImportDeclaration(className, false, false));
  }

  CompilationUnit _unit()
  {
    return _unit;
  }

  JavaClass _resolve(String name)
  {
    return _resolver == null ? null : _resolver.apply(name);
  }

  /** A marker statement standing for a comment line (or a blank line for null text). */
  Statement _newLineMarker(String text)
  {
    String marker = "$$line" + _lines.size() + "$$";
    _lines.put(marker, text);
    return new ExpressionStmt(new NameExpr(marker));
  }

  /** The source text of the tree as it is now. */
  String _text()
  {
    String text;
    try
    {
      text = LexicalPreservingPrinter.print(_unit);
    }
    catch (RuntimeException e)
    {
      text = _unit.toString();
    }
    Matcher m = _MARKER_LINE.matcher(text);
    StringBuffer out = new StringBuffer();
    while (m.find())
    {
      if (!_lines.containsKey(m.group(2)))
        continue;
      String comment = _lines.get(m.group(2));
      StringBuilder line = new StringBuilder();
      if (comment != null)
      {
        String[] parts = comment.split("\r?\n", -1);
        for (int i = 0; i < parts.length; i++)
          line.append(i == 0 ? "" : "\n").append(m.group(1)).append("// ").append(parts[i]);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(line.toString()));
    }
    m.appendTail(out);
    return out.toString();
  }

  /** Offset in _text() where node begins. */
  int _offsetOf(Node node)
  {
    List<Object[]> path = new ArrayList<Object[]>();
    Node n = node;
    while (n != _unit)
    {
      Node parent = n.getParentNode().orElseThrow(
        () -> new IllegalStateException("The element is not part of " + _url));
      path.add(0, _step(parent, n));
      n = parent;
    }
    String text = _text();
    ParseResult<CompilationUnit> r = _parser().parse(text);
    Node current = r.getResult().orElseThrow(() -> new IllegalStateException("Cannot reparse " + _url));
    for (Object[] step : path)
    {
      Object value = _property(current, (String) step[0]).getValue(current);
      int index = (Integer) step[1];
      current = index < 0 ? (Node) value : ((NodeList<?>) value).get(index);
    }
    Position p = current.getBegin().orElseThrow(() -> new IllegalStateException("No position"));
    int offset = 0;
    for (int line = 1; line < p.line; line++)
    {
      int nl = text.indexOf('\n', offset);
      if (nl < 0)
        break;
      offset = nl + 1;
    }
    return offset + p.column - 1;
  }

  // Which property of parent holds child: name, and index in a list (-1 for a single node).
  private Object[] _step(Node parent, Node child)
  {
    for (PropertyMetaModel p : parent.getMetaModel().getAllPropertyMetaModels())
    {
      Object value = p.getValue(parent);
      if (value == child)
        return new Object[] { p.getName(), -1 };
      if (value instanceof NodeList)
      {
        int index = 0;
        for (Object o : (NodeList<?>) value)
        {
          if (o == child)
            return new Object[] { p.getName(), index };
          if (!_isMarker(o))
            index++;
        }
      }
    }
    throw new IllegalStateException("Cannot locate a " + child.getClass().getSimpleName());
  }

  private static PropertyMetaModel _property(Node node, String name)
  {
    for (PropertyMetaModel p : node.getMetaModel().getAllPropertyMetaModels())
      if (p.getName().equals(name))
        return p;
    throw new IllegalStateException("The reparsed source differs at " + name);
  }

  private boolean _isMarker(Object o)
  {
    return o instanceof ExpressionStmt &&
           ((ExpressionStmt) o).getExpression() instanceof NameExpr &&
           _lines.containsKey(((NameExpr) ((ExpressionStmt) o).getExpression()).getNameAsString());
  }

  private static JavaParser _parser()
  {
    return new JavaParser(new ParserConfiguration().setLanguageLevel(LanguageLevel.JAVA_17));
  }

  private void _load(String text)
  {
    ParseResult<CompilationUnit> r = _parser().parse(text);
    if (!r.isSuccessful() || !r.getResult().isPresent())
      throw new IllegalStateException("Cannot parse " + _url + ": " + r.getProblems());
    _unit = r.getResult().get();
    LexicalPreservingPrinter.setup(_unit);
  }

  private String _read() throws IOException
  {
    return new String(Files.readAllBytes(_path.toPath()), StandardCharsets.UTF_8);
  }

  private void _write(String text) throws IOException
  {
    Files.write(_path.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private class Transaction implements SourceTransaction
  {
    private final String _before;
    private boolean _open = true;

    Transaction()
    {
      try
      {
        _before = _read();
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read " + _url, e);
      }
    }

    public UndoableEdit commit()
    {
      if (!_open)
        throw new IllegalStateException("The transaction has ended");
      _open = false;
      String after = _text();
      try
      {
        _write(after);
      }
      catch (IOException e)
      {
        _load(_before);
        throw new IllegalStateException("Cannot write " + _url, e);
      }
      return new TextEdit(_before, after);
    }

    public void abort()
    {
      if (!_open)
        return;
      _open = false;
      _load(_before);
    }
  }

  // Undo writes the text from before the transaction, redo the committed text.
  private class TextEdit extends AbstractUndoableEdit
  {
    private final String _before;
    private final String _after;

    TextEdit(String before, String after)
    {
      _before = before;
      _after = after;
    }

    public void undo() throws CannotUndoException
    {
      super.undo();
      try
      {
        _write(_before);
        _load(_before);
      }
      catch (IOException e)
      {
        CannotUndoException x = new CannotUndoException();
        x.initCause(e);
        throw x;
      }
    }

    public void redo() throws CannotRedoException
    {
      super.redo();
      try
      {
        _write(_after);
        _load(_after);
      }
      catch (IOException e)
      {
        CannotRedoException x = new CannotRedoException();
        x.initCause(e);
        throw x;
      }
    }

    public String getPresentationName()
    {
      return "Edit " + _path.getName();
    }
  }
}
