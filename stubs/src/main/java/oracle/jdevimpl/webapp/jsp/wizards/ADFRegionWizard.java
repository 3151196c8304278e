// Stand-in for the host IDE: the wizard that writes a region page; configured by a WizardConfigurator and reported to a WizardCallback.
package oracle.jdevimpl.webapp.jsp.wizards;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.wizards.AbstractWebAppTraversablePanel;

/**
 * A modal wizard: its own page for the page's file name and folder (the web root and a free
 * untitledN.jspx by default), the pages added to it, then a finish page. Each page is told on
 * entry, and on leaving forward (Next, Finish), when it may refuse with a TraversalException whose
 * message is shown. On Finish the XML page is written with the configurator's text inside its
 * jsp:root, added to the project, and handed to the callback with the wizard's state.
 */
public class ADFRegionWizard
{
  private static final String _PAGE_START =
    "<?xml version='1.0' encoding='UTF-8'?>\n" +
    "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\"\n" +
    "          xmlns:af=\"http://xmlns.oracle.com/adf/faces\">\n" +
    "  <jsp:directive.page contentType=\"text/html;charset=UTF-8\"/>\n  ";
  private static final String _PAGE_END = "</jsp:root>\n";

  private final String _title;
  private final WizardConfigurator _configurator;
  private final WizardCallback _callback;
  private final List<String> _titles = new ArrayList<String>();
  private final List<AbstractWebAppTraversablePanel> _pages = new ArrayList<AbstractWebAppTraversablePanel>();
  private String _finishText = "";

  public ADFRegionWizard(String title, WizardConfigurator configurator, WizardCallback callback)
  {
    _title = title;
    _configurator = configurator;
    _callback = callback;
  }

  /** Adds a page after the file page, in the order added. */
  public void addPage(String title, AbstractWebAppTraversablePanel page)
  {
    _titles.add(title);
    _pages.add(page);
  }

  /** The text of the last page. */
  public void setFinishText(String text)
  {
    _finishText = text;
  }

  /** Runs the wizard in the context's project; true when the page was made. */
  public boolean runWizard(Context context, TraversableContext state)
  {
    Project project = context.getProject();
    File folder = new File(J2eeSettings.getInstance(project).getHtmlRootDirectory().getPath());
    FilePage filePage = new FilePage(folder);
    List<String> titles = new ArrayList<String>();
    List<AbstractWebAppTraversablePanel> pages = new ArrayList<AbstractWebAppTraversablePanel>();
    titles.add("Page File");
    pages.add(filePage);
    titles.addAll(_titles);
    pages.addAll(_pages);
    titles.add("Finish");
    AbstractWebAppTraversablePanel finishPage = new AbstractWebAppTraversablePanel() { };
    finishPage.add(new JLabel("<html>" + _finishText + "</html>"));
    pages.add(finishPage);

    Dialog dialog = new Dialog(titles, pages, state);
    dialog.setVisible(true);
    if (!dialog.finished)
      return false;
    try
    {
      StringBuffer text = new StringBuffer(_PAGE_START);
      _configurator.writeAdditionalTemplateText(text);
      text.append(_PAGE_END);
      File file = filePage.file();
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
      JspSourceNode node = (JspSourceNode)NodeFactory.findOrCreate(file.toURI().toURL());
      project.add(node, true);
      _callback.nodeCreatedHandler(state, node);
      return true;
    }
    catch (IOException | ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create the page: " + e.getMessage(), e);
    }
  }

  /** The modal dialog stepping through the pages. */
  private final class Dialog
    extends JDialog
  {
    private final List<AbstractWebAppTraversablePanel> _shown;
    private final List<String> _shownTitles;
    private final TraversableContext _state;
    private final CardLayout _cards = new CardLayout();
    private final JPanel _pagePanel = new JPanel(_cards);
    private final JLabel _pageTitle = new JLabel();
    private final JButton _back = new JButton("< Back");
    private final JButton _next = new JButton("Next >");
    private final JButton _finish = new JButton("Finish");
    private int _index;
    boolean finished;

    Dialog(List<String> titles, List<AbstractWebAppTraversablePanel> pages, TraversableContext state)
    {
      super(Ide.getMainWindow(), _title, true);
      _shownTitles = titles;
      _shown = pages;
      _state = state;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      JButton cancel = new JButton("Cancel");
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(_back);
      buttons.add(_next);
      buttons.add(_finish);
      buttons.add(cancel);
      for (int i = 0; i < pages.size(); i++)
        _pagePanel.add(pages.get(i), String.valueOf(i));
      getContentPane().add(_pageTitle, BorderLayout.NORTH);
      getContentPane().add(_pagePanel, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      _back.addActionListener(e -> _show(_index - 1));
      _next.addActionListener(e -> {
        if (_leave())
          _show(_index + 1);
      });
      _finish.addActionListener(e -> {
        if (_leave())
        {
          finished = true;
          dispose();
        }
      });
      cancel.addActionListener(e -> dispose());
      _show(0);
    }

    private boolean _leave()
    {
      try
      {
        _shown.get(_index).onExit(_state);
        return true;
      }
      catch (TraversalException e)
      {
        MessageDialog.error(this, e.getMessage(), _title, null);
        return false;
      }
    }

    private void _show(int index)
    {
      _index = index;
      _shown.get(index).onEntry(_state);
      _cards.show(_pagePanel, String.valueOf(index));
      _pageTitle.setText(_shownTitles.get(index));
      _back.setEnabled(index > 0);
      _next.setEnabled(index < _shown.size() - 1);
      _finish.setEnabled(index == _shown.size() - 1);
      // A page may build its content on entry, so the dialog is fitted to it then.
      pack();
      setLocationRelativeTo(getOwner());
    }
  }

  /** The wizard's own page: the file name and folder of the new page. */
  private static final class FilePage
    extends AbstractWebAppTraversablePanel
  {
    private final JTextField _name = new JTextField(30);
    private final JTextField _directory = new JTextField(30);

    FilePage(File folder)
    {
      super();
      // The fields keep their height however tall the dialog is made for the other pages.
      setLayout(new BorderLayout());
      JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
      add(fields, BorderLayout.NORTH);
      int n = 1;
      while (new File(folder, "untitled" + n + ".jspx").exists())
        n++;
      _name.setText("untitled" + n + ".jspx");
      _directory.setText(folder.getPath());
      _name.setName("File Name");
      _directory.setName("Directory");
      fields.add(new JLabel("File Name:"));
      fields.add(_name);
      fields.add(new JLabel("Directory:"));
      fields.add(_directory);
    }

    File file()
    {
      String name = _name.getText().trim();
      if (!name.endsWith(".jspx"))
        name += ".jspx";
      return new File(_directory.getText().trim(), name);
    }

    public void onExit(TraversableContext context)
      throws TraversalException
    {
      if (_name.getText().trim().isEmpty())
        throw new TraversalException("Enter a file name.");
      if (file().exists())
        throw new TraversalException("The file " + file() + " already exists.");
    }
  }

  /** Adds to the text of the page the wizard writes. */
  public static class WizardConfigurator
  {
    public WizardConfigurator()
    {
    }

    protected void writeAdditionalTemplateText(StringBuffer templateText)
    {
    }
  }

  /** Told of the page once the wizard has written it; the namespace holds the wizard's state. */
  public static class WizardCallback
  {
    public WizardCallback()
    {
    }

    public void nodeCreatedHandler(Namespace namespace, JspSourceNode node)
    {
    }
  }
}
