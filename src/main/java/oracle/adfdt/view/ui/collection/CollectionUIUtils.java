package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.share.nls.StringUtils;

/**
 * Static helpers for building mnemonic-aware controls and BorderLayout wrappers.
 */
final class CollectionUIUtils {

    /**
     * Indent in pixels for content placed under a prompt.
     */
    public static final int PROMPT_SPACE = 12;

    public static final int ROW_SPACE = 5;

    private static final int _BUTTON_SPACE = 3;

    public static final JButton createButton(String label, boolean enabled) {
        // The label carries a mnemonic marker. The marker is stripped for display, and the marked
        // key becomes the mnemonic.
        JButton button = new JButton(StringUtils.stripMnemonic(label));
        button.setMnemonic(StringUtils.getMnemonicKeyCode(label));
        button.setEnabled(enabled);

        Insets margin = button.getMargin();
        // Only the horizontal margin is narrowed, to 2 pixels. The vertical margin keeps the
        // look-and-feel value.
        button.setMargin(new Insets(margin.top, 2, margin.bottom, 2));
        return button;
    }

    public static final JLabel createLabel(String text) {
        JLabel label = new JLabel(StringUtils.stripMnemonic(text));
        label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
        return label;
    }

    public static final JCheckBox createCheckBox(String label, boolean selected) {
        JCheckBox box = new JCheckBox(StringUtils.stripMnemonic(label));
        box.setMnemonic(StringUtils.getMnemonicKeyCode(label));
        box.setSelected(selected);
        return box;
    }

    /**
     * <pre>
     * Create a component as follows:
     * +--------------+
     * | header       |
     * |   content    |
     * +--------------+
     * </pre>
     */
    public static final Component createIndentedComponent(Component header, Component content) {
        // The header sits above the content with a 5-pixel gap, and a strut indents the content by
        // 12 pixels.
        JPanel panel = new JPanel(new BorderLayout(0, ROW_SPACE));
        JPanel extraIndentation = new JPanel(new BorderLayout());
        extraIndentation.add(BorderLayout.WEST, Box.createHorizontalStrut(PROMPT_SPACE));
        extraIndentation.add(BorderLayout.CENTER, content);
        panel.add(BorderLayout.NORTH, header);
        panel.add(BorderLayout.CENTER, extraIndentation);
        return panel;
    }

    /**
     * Simulate the layout scenario where the component is sticked to the West side regardless of the preferred size.
     * 
     * @param component
     * @return
     */
    public static Component stickToWest(Component component) {
        // In the WEST slot the component keeps its preferred width while the wrapper stretches.
        // The EAST and NORTH variants work the same way for their sides.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(BorderLayout.WEST, component);
        return panel;
    }

    /**
     * Simulate the layout scenario where the component is sticked to the East side regardless of the preferred size.
     * 
     * @param component
     * @return
     */
    public static Component stickToEast(Component component) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(BorderLayout.EAST, component);
        return panel;
    }

    /**
     * Simulate the layout scenario where the component is sticked to the North side regardless of the preferred size.
     * 
     * @param component
     * @return
     */
    public static Component stickToNorth(Component component) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(BorderLayout.NORTH, component);
        return panel;
    }

    private CollectionUIUtils() {
        super();
    }

}
