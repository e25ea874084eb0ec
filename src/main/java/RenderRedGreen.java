import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Highlight red and green in the first column.
 * RenderRedGreen.java
 * @version 1.0.0
 */
public class RenderRedGreen extends DefaultTableCellRenderer {
	// Preset color
	private static final Color darkGreen = new Color(0, 128, 0);
	
	/**
	 * Default Constructor - center justify
	 */
	public RenderRedGreen() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	/**
	 * Get JTable renderer.
	 * @param table A reference to the JTable
	 * @param value The value of the cell
	 * @param isSelected Is the cell selected
	 * @param hasFocus Does the cell have focus
	 * @param row Row number
	 * @param column Column number
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// super sets the cell text and default colours, and the colours are then overridden below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// A null outside the status column keeps the colours set by super.
		if(value == null && column != 0) {
			return this;
		}
		
		// Only the exact string "Online" is green; any other string, including "Offline", is red.
		// Selection swaps foreground and background.
		if(value instanceof String) {
			// Green for online, red for anything else
			if(ServerStatus.ONLINE.equals(value)) {
				setForeground(isSelected ? darkGreen : Color.white);
				setBackground(isSelected ? Color.white : darkGreen);
			}
			else {
				setForeground(isSelected ? Color.red : Color.white);
				setBackground(isSelected ? Color.white : Color.red);
			}
		}
		else {
			// Non-string values are drawn black on white.
			setForeground(Color.black);
			setBackground(Color.white);
		}
		return this;
	}
}
