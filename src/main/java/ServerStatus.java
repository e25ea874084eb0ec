import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Simple class that uses the InetAddress.isReachable() method to determine if a server is reachable.
 * ServerStatus.java
 * @version 1.0.0
 */
public class ServerStatus extends JFrame implements ComponentListener {
	// Resource Version useful if this code needs to be maintained in the future
	public static final String VERSION = "1.0.0";
	/** A string representing at what date this version of ServerStatus was released */
	public static final String RELEASE_DATE = "2008/12/12";
	/** A string representing the copyright date for this version of ServerStatus */
	public static final String COPYRIGHT_DATE = "2008";
	/** A string representing the ServerStatus online constant */
	public static final String ONLINE = "Online";
	/** A string representing the ServerStatus offline constant */
	public static final String OFFLINE = "Offline";

	// Main Window Size minimum
	private static final int MIN_WIDTH = 500;
	private static final int MIN_HEIGHT = 300;
	// How long to wait between getting status
	private static final int WAIT_TIME = (60 * 1000);
	// The file that holds all the servers to analyze
	private static final String FILE_NAME = "ServerStatus.txt";

	// The status line at the bottom on the screen
	private JLabel statusLine;

	// The data model
	private ServerStatusModel modelData;

	// The visual object that displays the model
	private JTable table;

	// Are we still running?
	private boolean stopMonitoring = false;

	// Controller for the main thread
	private Timer timer;

	/**
	 * Main Program
	 * @param args Command line arguments (ignored)
	 */
	public static void main(String [] args) {
		new ServerStatus();
	}
	
	/**
	 * Default Constructor
	 */
	public ServerStatus() {
		// Order matters here. readFile() must build modelData before setupMainWindow() gives it to
		// the JTable. The table and statusLine must exist before the first IPListRunner uses them.
		super();
		// Need to track if they resize the screen
		addComponentListener(this);
		
		// Overall look and feel
		setTitle("ServerStatus v" + VERSION);
		setSize(MIN_WIDTH, MIN_HEIGHT);
		// windowClosing listeners run before the exit, so dismiss() sets stopMonitoring first.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Use Grid Bag constraints which is the most powerful layout and scalable across lookandfeel
		getContentPane().setLayout(new GridBagLayout());
		// Make sure we clean up if they close main window
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent wevt) {
				// Call our shutdown methods
				dismiss();
			}
		});

		// Center the screen
		setLocationRelativeTo(this);
		
		// Make it visible
		setVisible(true);
		
		// Read the text file and setup our data model
		readFile();

		// Setup our GUI
		setupMainWindow();
		// Run first race around server list
		new IPListRunner().start();
		// Fire up timer for each time through
		startTimer();
	}
	
	/**
	 * Add a component to the container using GridBagConstraints.
	 * @param component Component to add to the content pane
	 * @param constraints Grid Bag Constraints to customize the layout
	 * @param gridX Where do we place the component in column 0, 1, 2, 3, 4, ...
	 * @param gridY Where do we place the component in row 0, 1, 2, 3, 4, ...
	 * @param gridWidth How many columns the component spans
	 * @param gridHeight How many rows the component spans
	 */
	private void add(Component component, GridBagConstraints constraints, int gridX, int gridY, int gridWidth, int gridHeight) {
		// Set the constraints and add component
		constraints.gridx = gridX;
		constraints.gridy = gridY;
		constraints.gridwidth = gridWidth;
		constraints.gridheight = gridHeight;
		getContentPane().add(component, constraints);
	}
	
	// Set the column sizes according to what we want
	private void sizeOutColumns() {
		// Column indexes 0 to 2 must match the model's Status, Server, Description order. The max
		// widths fix the first two columns, and Description takes the rest.
		TableColumnModel tcm = table.getColumnModel();
		
		// Classes to take care of rendering
		RenderRedGreen renderRed = new RenderRedGreen();
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
		
		// Set the column sizing, set the color and center the status
		TableColumn column = tcm.getColumn(0);
		column.setPreferredWidth(60);
		column.setMaxWidth(60);
		column.setCellRenderer(renderRed);
		
		// Set the column sizing and center the server
		column = tcm.getColumn(1);
		column.setPreferredWidth(175);
		column.setMaxWidth(175);
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		column.setCellRenderer(centerRenderer);
		
		// Left justify the description
		column = tcm.getColumn(2);
		leftRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		column.setCellRenderer(leftRenderer);
	}
	
	/**
	 * Setup the main window.
	 */
	private void setupMainWindow() {
		// Build the table
		table = new JTable(modelData);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Get the header and center
		DefaultTableCellRenderer headerRenderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
		headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		// Turn off the changing of headers order
		table.getTableHeader().setReorderingAllowed(false);
		// Add the component to the main screen
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.9;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,0,0,0);
		// The table spans grid rows 0 to 99 and the status line sits at row 101. Its weighty of
		// 1.0 gives it all extra height.
		add(new JScrollPane(table), gbc, 0, 0, GridBagConstraints.REMAINDER, 100);
		
		// Now take care of the columns
		sizeOutColumns();
		
		/*
		 * Setup status line
		 */
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.1;
		// weighty 0 keeps the status line at its preferred height.
		gbc.weighty = 0;
		// A single space gives the label its height before any text is set.
		statusLine = new JLabel(" ");
		statusLine.setFont(new Font("Arial", Font.PLAIN, 12));
		statusLine.setForeground(Color.black);
		statusLine.setBorder(BorderFactory.createLoweredBevelBorder());
		add(statusLine, gbc, 0, 101, GridBagConstraints.REMAINDER, 1);
		
		// Make everything show up!!
		setVisible(true);
		// The frame was made visible in the constructor before these components were added.
		repaint();
	}
	
	/**
	 * Reads in the file and builds the data model.
	 */
	private void readFile() {
		ProcessInputFile inputFile = new ProcessInputFile(this);
		// Read in our file
		try {
			inputFile.readFile(FILE_NAME);
		}
		catch(FileNotFoundException fnf) {
			// Only a missing file ends the program, exiting with status 0. Bad lines only show
			// dialogs, and reading continues.
			JOptionPane.showMessageDialog(this, "File not found: " + FILE_NAME, "File Error", JOptionPane.ERROR_MESSAGE);
			// No File. No program
			System.exit(0);
		}
		
		// Build our model
		modelData = new ServerStatusModel(inputFile.getRowObjects());
	}
	
	/**
	 * Kick off our thread to get our status and then make it recur on a timer event.
	 */
	private void startTimer() {
		// Fires every WAIT_TIME ms (60 * 1000 = 60 s). Each tick starts a new runner, so a run
		// longer than a minute overlaps the next.
		timer = new Timer(WAIT_TIME, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Kick off race around our server list
				new IPListRunner().start();
			}
		});
		// Start the timer
		timer.start();
	}
	
	/**
	 * Get ready to die.
	 */
	void dismiss() {
		// Set flag to catch threads that are still running out there; they stop the timer
		stopMonitoring = true;
		// Hide the window
		setVisible(false);
		// Remove all of the graphics
		dispose();
	}

	/**
	 * Ensure we enforce a minimum window size.
	 * @param evt The event from listening on the ServerStatus JFrame
	 */
	public void componentResized(ComponentEvent evt) {
		// Each dimension is clamped separately: a drag to 400x350 resizes to 500x350.
		int width = getWidth();
		int height = getHeight();
		
		if(width < MIN_WIDTH || height < MIN_HEIGHT) {
			if(width < MIN_WIDTH) {
				width = MIN_WIDTH;
			}
			
			if(height < MIN_HEIGHT) {
				height = MIN_HEIGHT;
			}
			
			setSize(width, height);
		}
	}
	
	/** 
	 * We don't really care 
	 * @param evt The event from listening on the ServerStatus JFrame
	 */
	public void componentMoved(ComponentEvent evt) {
	}
	
	/** 
	 * We don't really care 
	 * @param evt The event from listening on the ServerStatus JFrame
	 */
	public void componentShown(ComponentEvent evt) {
	}
	
	/** 
	 * We don't really care 
	 * @param evt The event from listening on the ServerStatus JFrame
	 */
	public void componentHidden(ComponentEvent evt) {
	}

	/**
	 * Little helper to iterate and insure some are working....
	 * IPListRunner.java
	 * @version 1.0.0
	 */
	private class IPListRunner extends Thread {
		/**
		 * Ping each server and update its status.
		 */
		public void run() {
			// Counted per run, so each timer tick starts again from zero.
			int offlineCnt = 0;
			// Wait up to 2000 ms per host. A run over n hosts can take up to about 2n seconds.
			int timeout = 2000;
			boolean goodAddress = false;
			
			// Cycle through all the ip addresses and build a list of reachable addresses
			for(int i = 0; i < modelData.getRowCount(); i++) {
				// Get out, we are done!!
				if(stopMonitoring) {
					// Shutdown our timer thread
					if(timer != null) {
						// A runner that sees the stop flag also stops the timer, so no further
						// runs start.
						timer.stop();
					}
					return;
				}
				else {
					try {
						// Reset per host, so a failed lookup or any exception marks that host
						// Offline.
						goodAddress = false;
						statusLine.setText(" Pinging " + modelData.getValueAt(i, 1));
						// Try to get the ip address and see if it is reachable
						goodAddress = InetAddress.getByName((String)modelData.getValueAt(i, 1)).isReachable(timeout);
					}
					catch(UnknownHostException uhe) {
						uhe.printStackTrace();
					}
					catch(IOException ioe) {
						ioe.printStackTrace();
					}
					catch(Exception ex) {
						// Any other failure is printed and the loop moves on to the next host.
						ex.printStackTrace();
					}
				}
				statusLine.setText(" ");
				if(goodAddress) {
					modelData.setValueAt(i, 0, ONLINE);
				}
				else {
					// Once a run stops early, later rows keep their previous status until the next
					// tick.
					modelData.setValueAt(i, 0, OFFLINE);
					// Stop once 29 servers are unreachable
					if( (++offlineCnt) >= 29 ) {
						return;
					}
				}
			}
		}
	}
}
