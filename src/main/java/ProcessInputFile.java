import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Simple class to read our text file.
 * ProcessInputFile.java
 * @version 1.0.0
 */
public class ProcessInputFile {
	// How we contact user if there is an error
	private JFrame parent;
	
	// Data built from the input file and passed to model
	private ArrayList rowObjects = new ArrayList();
	
	/**
	 * Constructor
	 * @param pframe The parent calling us
	 */
	public ProcessInputFile(JFrame pframe) {
		// Every error dialog in this class is shown over this frame.
		parent = pframe;
	}
	
	/**
	 * Get the file and parse the lines.
	 * @param fileName Name of the text file that holds the servers.
	 * @exception FileNotFoundException If we don't find the file.
	 */
	public void readFile(String fileName) throws FileNotFoundException {
		// Local vars
		BufferedReader inStream = null;
		String input = null;
		String errorStr = null;
		String prefix = null;
		int lineCnt = 1;
		
		// Open the file
		inStream = new BufferedReader(new FileReader(fileName));
		// Read in the lines
		try {
			// lineCnt counts every physical line, including skipped ones, so the numbers in error
			// dialogs match the file.
			while( (input = inStream.readLine()) != null) {
				// Skip # and ; lines and blank lines
				if(input.trim().startsWith("#") || input.trim().startsWith(";") || "".equals(input.trim())) {
				} 
				else {
					// A line with neither bracket is one server. A line with only one bracket goes
					// to the range branch and is rejected there.
					if(input.indexOf('[') == -1 && input.indexOf(']') == -1) {
						// Stand alone, just add line to output
						rowObjects.add(createNewRowOfObjects(input));
					}
					else {
						// If we have a range of names to process then do
						int lastDot = input.lastIndexOf('.');
						int left = input.indexOf('[');
						int right = input.indexOf(']');
						int dash = input.indexOf('-');
						int firstNum = 0;
						int lastNum = 0;
						
						if(lastDot > dash || left == -1 || right == -1 || lastDot == -1 || dash == -1) {
							JOptionPane.showMessageDialog(parent, "Line # " + lineCnt + " is invalid: " + input, "File Error", JOptionPane.ERROR_MESSAGE);
						}
						else {
							// Everything up to and including the last dot is the name prefix
							prefix = input.substring(0, lastDot + 1);
							
							// Get first number in range
							try {
								firstNum = Integer.parseInt(input.substring(left + 1, dash));
							}
							catch(NumberFormatException nfe) {
								errorStr = "Invalid number: " + input.substring(left + 1, dash) + " on line # " + lineCnt; 
								JOptionPane.showMessageDialog(parent, errorStr, "File Error", JOptionPane.ERROR_MESSAGE);
								// continue skips the increment at the bottom of the loop, so the
								// count is advanced here.
								lineCnt++;
								continue;
							}
							
							// Get last number in range
							try {
								// A reversed range such as [5-1] parses but adds no rows.
								lastNum = Integer.parseInt(input.substring(dash + 1, right));
							}
							catch(NumberFormatException nfe) {
								errorStr = "Invalid number: " + input.substring(dash + 1, right) + " on line # " + lineCnt; 
								JOptionPane.showMessageDialog(parent, errorStr, "File Error", JOptionPane.ERROR_MESSAGE);
								lineCnt++;
								continue;
							}
							
							
							// Add as many as they want
							for(int i = firstNum; i <= lastNum; i++) {
								// Add line
								rowObjects.add(createNewRowOfObjects(prefix + i));
							}
						}
					}
				}
				lineCnt++;
			}
		}
		catch(IOException e) {
			// A read error stops reading, and any rows already added stay in rowObjects.
			JOptionPane.showMessageDialog(parent, "IOException: " + e.getLocalizedMessage(), "File Error", JOptionPane.ERROR_MESSAGE);
		}
		finally {
			// The file is closed whether reading finished or failed.
			if(inStream != null) {
				try {
					inStream.close();
				}
				catch(IOException io) {
					JOptionPane.showMessageDialog(parent, "Close IOException: " + io.getLocalizedMessage(), "File Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
	
	/**
	 * Builds one row of the data model. Creates the structure with a missing description padded.
	 * @param line The line read from the file to analyze.
	 */
	private Object [] createNewRowOfObjects(String line) {
		// Local vars
		Object [] row = new Object[3];
		// Row layout is status, name, description, matching ServerStatusModel's columns. Status
		// stays Offline until the first check.
		int offset = 0;
		// Set name to off line for now
		row[0] = ServerStatus.OFFLINE;
		// If we don't have a description then pad with blanks. Add each string object.
		offset = line.indexOf(' ');
		// The first space splits name from description: "web1 Mail server" gives name "web1" and
		// description "Mail server".
		if(offset == -1) {
			row[1] = line;
			row[2] = "";
		}
		else {
			row[1] = line.substring(0, offset).trim();
			row[2] = line.substring(offset+1).trim();
		}
		return(row);
	}

	/* ****** START: Accessors ******** */
	/**
	 * Accessor to the data built from the input file.
	 * @return rowObjects The ArrayList version of the input file
	 */
	public ArrayList getRowObjects() {
		// This is the live list, not a copy; the model keeps this same reference.
		return(rowObjects);
	}
	/* ****** END: Accessors ******** */

}
