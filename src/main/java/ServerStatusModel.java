import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Simple class for JTable data model.
 * ServerStatusModel.java
 * @version 1.0.0
 */
public class ServerStatusModel extends AbstractTableModel {
	// Column Names
    private String [] columnNames = { "Status", "Server", "Description" };
    // The actual model for the table
    private ArrayList tableData;

    /**
     * Constructor
     */
    public ServerStatusModel(ArrayList tableData) {
        // Each element must be an Object[] of at least three entries: status, name and
        // description.
        this.tableData = tableData;
    }

    /**
     * How many rows do we have
     */
    public int getRowCount() {
        return(tableData.size());
    }

    /**
     * How many columns
     */
    public int getColumnCount() {
        // The column count comes from the names, so each row array must be at least this long.
        return(columnNames.length);
    }

    /**
     * What is the column's name
     */
    public String getColumnName(int columnIndex) {
        return(columnNames[columnIndex]);
    }

    /**
     * Get all values of one row
     */
    public Object [] getRowData(int rowIndex) {
    	// An index at or past the end returns null instead of throwing.
    	if(rowIndex < tableData.size()) {
        	return((Object [])tableData.get(rowIndex));
    	}
    	return(null);
    }

    /**
     * Get the value of one cell
     */
    public Object getValueAt(int rowIndex, int colIndex) {
    	if(rowIndex > tableData.size()) {
    		return(null);
    	}
    	else if(colIndex > columnNames.length) {
    		return(null);
    	}
        return(((Object [])tableData.get(rowIndex))[colIndex]);
    }

    /**
     * Set the value of one cell
     */
    public void setValueAt(int rowIndex, int colIndex, Object value) {
    	if(rowIndex > tableData.size()) {
    		return;
    	}
    	else if(colIndex > columnNames.length) {
    		return;
    	}
    	
    	((Object [])tableData.get(rowIndex))[colIndex] = value;
    	// Notifies the JTable to redraw all rows, which reapplies the status colours.
    	fireTableDataChanged();
    }

    /**
     * Set the table data
     */
    public void setTableData(ArrayList tableData) {
        this.tableData = tableData;
        // Tells the table to reload everything from the new list.
        fireTableDataChanged();
    }
}
