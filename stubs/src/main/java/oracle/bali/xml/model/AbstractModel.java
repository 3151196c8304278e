// Stand-in for the host IDE: an editable DOM with read locks, nested transactions and change events.
package oracle.bali.xml.model;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.undo.AbstractUndoableEdit;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.event.XmlModelListener;
import oracle.bali.xml.share.TransactionToken;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

public abstract class AbstractModel
{
  private final XmlContext _context;
  private final DomModel _domModel;
  private final TreeTraversal _traversal = new TreeTraversal();
  private final Selection _selection = new Selection();
  private final XmlMetadataResolver _resolver = new XmlMetadataResolver();
  private final List<XmlModelListener> _listeners = new CopyOnWriteArrayList<XmlModelListener>();
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

  // Transaction state, touched only by the thread holding the write lock.
  private int _depth;
  private Document _before;
  private boolean _replaying;
  private final List<Runnable> _undoLog = new ArrayList<Runnable>();
  private final Deque<Integer> _marks = new ArrayDeque<Integer>();
  private final List<Node> _removed = new ArrayList<Node>();
  private final Map<Node, Map<QualifiedName, String>> _priorValues =
    new IdentityHashMap<Node, Map<QualifiedName, String>>();

  protected AbstractModel(XmlContext context, Document document)
  {
    _context = context;
    _domModel = new DomModel(document);
    EventTarget target = (EventTarget)document;
    target.addEventListener("DOMNodeInserted", e -> _record((MutationEvent)e), true);
    target.addEventListener("DOMNodeRemoved", e -> _record((MutationEvent)e), true);
    target.addEventListener("DOMAttrModified", e -> _record((MutationEvent)e), true);
    target.addEventListener("DOMCharacterDataModified", e -> _record((MutationEvent)e), true);
  }

  public XmlContext getContext()
  {
    return _context;
  }

  public DomModel getDomModel()
  {
    return _domModel;
  }

  public Document getDocument()
  {
    return _domModel.getDocument();
  }

  public TreeTraversal getTreeTraversal()
  {
    return _traversal;
  }

  public Selection getSelection()
  {
    return _selection;
  }

  public XmlMetadataResolver getXmlMetadataResolver()
  {
    return _resolver;
  }

  public void addModelListener(XmlModelListener listener)
  {
    _listeners.add(listener);
  }

  public void acquireReadLock()
  {
    _lock.readLock().lock();
  }

  public void releaseReadLock()
  {
    _lock.readLock().unlock();
  }

  /** Starts a (possibly nested) transaction; the thread holds the write lock until it ends. */
  public void startTransaction(String name)
  {
    if (_lock.getReadHoldCount() > 0 && !_lock.isWriteLockedByCurrentThread())
      throw new IllegalStateException("Cannot start transaction \"" + name + "\" while holding the read lock");
    _lock.writeLock().lock();
    if (_depth == 0)
      _before = (Document)getDocument().cloneNode(true);
    _depth++;
    _marks.push(_undoLog.size());
  }

  /**
   * Ends the current transaction. Ending the outermost one writes the document, files the change
   * under the context's transaction token and tells the model listeners what changed.
   */
  public void commitTransaction()
    throws XmlCommitException
  {
    _checkTransaction();
    if (_depth > 1)
    {
      _marks.pop();
      _depth--;
      _lock.writeLock().unlock();
      return;
    }
    boolean changed = !_undoLog.isEmpty();
    NodeChangeDetails details = changed ? _computeDetails() : null;
    Document before = _before;
    try
    {
      if (changed)
        save();
    }
    catch (IOException e)
    {
      _undoTo(0);
      _endTransaction();
      throw new XmlCommitException(this instanceof XmlModel ? (XmlModel)this : null, e.getMessage(), e);
    }
    _endTransaction();

    // The listeners hear of the change while its token is still on the context.
    TransactionToken token = _context.getTransactionToken();
    if (changed)
      _fire(new XmlModelEvent(this, details, false));
    if (token != null)
    {
      // The work done under the token here is committed: the token leaves the context, and one
      // without owner is dispatched (an owned one waits for its owner to dispatch it).
      if (changed)
        token.addEdit(new RestoreEdit(before));
      _context.setTransactionToken(null);
      if (token.getOwner() == null)
        token.dispatch(null, true);
    }
  }

  /** Undoes what the current (innermost) transaction did and ends it. */
  public void rollbackTransaction()
  {
    _checkTransaction();
    _undoTo(_marks.pop());
    if (_depth > 1)
    {
      _depth--;
      _lock.writeLock().unlock();
      return;
    }
    _endTransaction();
  }

  /** The position nodes really go to when inserted at the given one. */
  public DomPosition convertInsertionPosition(DomPosition position)
  {
    return position;
  }

  /** Inserts a new, empty element of the key's kind at the position. */
  public Node insertXmlKey(XmlKey key, DomPosition position)
  {
    QualifiedName name = key.getElementQName();
    Element element = getDocument().createElementNS(name.getNamespace(), name.getName());
    if (name.getAttributeName() != null)
      element.setAttributeNS(null, name.getAttributeName(), name.getAttributeValue());
    return insertNode(element, position);
  }

  public Node insertNode(Node node, DomPosition position)
  {
    List inserted = new ArrayList(insertNodes(position, "Insert " + node.getNodeName(),
                                              Collections.singletonList(node), false));
    return (Node)inserted.get(0);
  }

  /**
   * Inserts the nodes in order at the position in one transaction, importing nodes of other
   * documents and using the prefixes in scope there.
   * @param select whether the inserted nodes become the selection
   */
  public Collection insertNodes(DomPosition position, String name, List nodes, boolean select)
  {
    List<Node> inserted = new ArrayList<Node>();
    startTransaction(name);
    try
    {
      for (Object o : nodes)
      {
        Node node = (Node)o;
        if (node.getOwnerDocument() != getDocument())
          node = getDocument().importNode(node, true);
        if (node instanceof Element && position.getContainerNode() instanceof Element)
          _fixPrefixes((Element)position.getContainerNode(), (Element)node);
        inserted.add(position.insert(node));
      }
      commitTransaction();
    }
    catch (XmlCommitException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
    catch (RuntimeException e)
    {
      rollbackTransaction();
      throw e;
    }
    if (select)
    {
      _selection.clear();
      for (Node n : inserted)
        _selection.add(n);
    }
    return inserted;
  }

  /** Writes the document to its store. */
  protected abstract void save()
    throws IOException;

  /**
   * Gives the elements of the subtree the prefixes already bound in the parent's scope to their
   * namespaces.
   */
  void _fixPrefixes(Element parent, Element child)
  {
    String ns = child.getNamespaceURI();
    if (ns != null)
    {
      if (ns.equals(parent.lookupNamespaceURI(null)))
        child.setPrefix(null);
      else
      {
        String prefix = parent.lookupPrefix(ns);
        if (prefix != null)
          child.setPrefix(prefix);
      }
    }
    for (Node n = child.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        _fixPrefixes(parent, (Element)n);
  }

  private void _checkTransaction()
  {
    if (_depth == 0 || !_lock.isWriteLockedByCurrentThread())
      throw new IllegalStateException("No transaction in progress on this thread");
  }

  private void _endTransaction()
  {
    _depth = 0;
    _before = null;
    _marks.clear();
    _undoLog.clear();
    _removed.clear();
    _priorValues.clear();
    _lock.writeLock().unlock();
  }

  private void _undoTo(int mark)
  {
    _replaying = true;
    try
    {
      for (int i = _undoLog.size() - 1; i >= mark; i--)
        _undoLog.remove(i).run();
    }
    finally
    {
      _replaying = false;
    }
  }

  private void _record(MutationEvent event)
  {
    if (_replaying || _depth == 0 || !_lock.isWriteLockedByCurrentThread())
      return;
    final Node target = (Node)event.getTarget();
    switch (event.getType())
    {
      case "DOMNodeInserted":
      {
        final Node parent = event.getRelatedNode();
        _undoLog.add(() -> parent.removeChild(target));
        break;
      }
      case "DOMNodeRemoved":
      {
        final Node parent = event.getRelatedNode();
        final Node next = target.getNextSibling();
        _undoLog.add(() -> parent.insertBefore(target, next));
        _removed.add(target);
        break;
      }
      case "DOMAttrModified":
      {
        final Element element = (Element)target;
        final Attr attr = (Attr)event.getRelatedNode();
        final String prior = event.getPrevValue();
        final short change = event.getAttrChange();
        if (change == MutationEvent.ADDITION)
          _undoLog.add(() -> element.removeAttributeNode(attr));
        else if (change == MutationEvent.REMOVAL)
          _undoLog.add(() -> element.setAttributeNodeNS(attr));
        else
          _undoLog.add(() -> attr.setValue(prior));
        Map<QualifiedName, String> values = _priorValues.get(element);
        if (values == null)
          _priorValues.put(element, values = new LinkedHashMap<QualifiedName, String>());
        String local = (attr.getLocalName() == null) ? attr.getName() : attr.getLocalName();
        values.putIfAbsent(QualifiedName.getQualifiedName(attr.getNamespaceURI(), local),
                           (change == MutationEvent.ADDITION) ? NodeChangeDetails.UNSET_VALUE : prior);
        break;
      }
      default:
      {
        final String prior = event.getPrevValue();
        _undoLog.add(() -> ((CharacterData)target).setData(prior));
      }
    }
  }

  private NodeChangeDetails _computeDetails()
  {
    Set<Node> removed = Collections.newSetFromMap(new IdentityHashMap<Node, Boolean>());
    removed.addAll(_removed);
    Set<Node> top = new LinkedHashSet<Node>();
    for (Node n : _removed)
    {
      if (_isInDocument(n))
        continue;
      boolean underRemoved = false;
      for (Node p = n.getParentNode(); p != null && !underRemoved; p = p.getParentNode())
        underRemoved = removed.contains(p);
      if (!underRemoved)
        top.add(n);
    }
    Map<Node, Map<QualifiedName, String>> changed = new LinkedHashMap<Node, Map<QualifiedName, String>>();
    for (Map.Entry<Node, Map<QualifiedName, String>> e : _priorValues.entrySet())
      if (_isInDocument(e.getKey()))
        changed.put(e.getKey(), Collections.unmodifiableMap(e.getValue()));
    return new NodeChangeDetails(top, changed);
  }

  private boolean _isInDocument(Node node)
  {
    Node n = node;
    while (n.getParentNode() != null)
      n = n.getParentNode();
    return n == getDocument();
  }

  private void _fire(XmlModelEvent event)
  {
    for (XmlModelListener listener : _listeners)
      listener.modelChanged(event);
  }

  /** Puts the document back as it was before a committed transaction (a token rollback). */
  private final class RestoreEdit
    extends AbstractUndoableEdit
  {
    private final Document _state;

    RestoreEdit(Document state)
    {
      _state = state;
    }

    public boolean canRedo()
    {
      return false;
    }

    public void undo()
    {
      super.undo();
      _lock.writeLock().lock();
      try
      {
        Document document = getDocument();
        for (Node n = document.getFirstChild(); n != null; )
        {
          Node next = n.getNextSibling();
          if (n.getNodeType() != Node.DOCUMENT_TYPE_NODE)
            document.removeChild(n);
          n = next;
        }
        for (Node n = _state.getFirstChild(); n != null; n = n.getNextSibling())
          if (n.getNodeType() != Node.DOCUMENT_TYPE_NODE)
            document.appendChild(document.importNode(n, true));
        save();
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e.getMessage(), e);
      }
      finally
      {
        _lock.writeLock().unlock();
      }
      _fire(new XmlModelEvent(AbstractModel.this, NodeChangeDetails.NO_DETAILS_AVAILABLE, true));
    }
  }
}
