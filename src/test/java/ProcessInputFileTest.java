import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Window;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reads server lists written in a temporary folder.
 * ProcessInputFileTest.java
 * @version 1.0.0
 */
public class ProcessInputFileTest {
	// Where the lists are written
	@TempDir
	Path folder;

	/**
	 * Write the lines to a file and read it, closing every dialog it shows.
	 * @param messages Receives the message of each dialog
	 * @param lines The lines of the file
	 * @return The rows read
	 * @throws Exception If the file cannot be written or read
	 */
	private ArrayList read(List<Object> messages, String... lines) throws Exception {
		Path file = Files.write(folder.resolve("ServerStatus.txt"), List.of(lines));
		ProcessInputFile input = new ProcessInputFile(null);
		// Close each showing dialog, keeping its message
		Timer closer = new Timer(100, evt -> {
			for(Window window : Window.getWindows()) {
				if(window instanceof JDialog && window.isShowing()) {
					// A dialog built by JOptionPane holds the option pane as its first component.
					messages.add(((JOptionPane)((JDialog)window).getContentPane().getComponent(0)).getMessage());
					window.dispose();
				}
			}
		});
		closer.start();
		try {
			input.readFile(file.toString());
		}
		finally {
			// Stopped even when readFile throws, so no timer outlives the test.
			closer.stop();
		}
		return input.getRowObjects();
	}

	/**
	 * Comments, blank lines, names with and without a description, and a range.
	 * @throws Exception If the file cannot be written or read
	 */
	@Test
	public void readsNamesAndRanges() throws Exception {
		List<Object> messages = new ArrayList<>();
		// Lines starting with # or ; and blank lines give no rows; the range 1-2 gives host.1 and
		// host.2.
		ArrayList rows = read(messages, "# comment", "; comment", "  ", "alpha First server", "beta", "host.[1-2]");
		assertEquals(List.of(), messages);
		assertEquals(4, rows.size());
		assertArrayEquals(new Object[] { ServerStatus.OFFLINE, "alpha", "First server" }, (Object [])rows.get(0));
		// A name alone gets an empty description, not null.
		assertArrayEquals(new Object[] { ServerStatus.OFFLINE, "beta", "" }, (Object [])rows.get(1));
		assertArrayEquals(new Object[] { ServerStatus.OFFLINE, "host.1", "" }, (Object [])rows.get(2));
		assertArrayEquals(new Object[] { ServerStatus.OFFLINE, "host.2", "" }, (Object [])rows.get(3));
	}

	/**
	 * Invalid range lines and bad numbers show a File Error naming the line; later lines still load.
	 * @throws Exception If the file cannot be written or read
	 */
	@Test
	public void badLinesShowErrorsAndReadingGoesOn() throws Exception {
		List<Object> messages = new ArrayList<>();
		ArrayList rows = read(messages, "a-b.[1-2]", "host.[x-2]", "host.[1-y]", "after");
		// Lines are counted from 1, and each bad line gives one message.
		assertEquals(List.of("Line # 1 is invalid: a-b.[1-2]", "Invalid number: x on line # 2", "Invalid number: y on line # 3"), messages);
		assertEquals(1, rows.size());
		assertEquals("after", ((Object [])rows.get(0))[1]);
	}

	/**
	 * A missing list is reported to the caller.
	 */
	@Test
	public void missingFileThrows() {
		assertThrows(FileNotFoundException.class, () -> new ProcessInputFile(null).readFile(folder.resolve("none.txt").toString()));
	}
}
