import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.function.BooleanSupplier;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Starts the program as main does, on the shipped ServerStatus.txt.
 * ServerStatusTest.java
 * @version 1.0.0
 */
public class ServerStatusTest {

	/**
	 * Window, table, first ping run, colours, minimum size and dismiss.
	 * @throws Exception If waiting is interrupted
	 */
	@Test
	public void startPingResizeAndDismiss() throws Exception {
		// The expected rows below must match the shipped ServerStatus.txt, in order.
		ServerStatus frame = new ServerStatus();
		assertEquals("ServerStatus v1.0.0", frame.getTitle());
		// The table sits in the scroll pane at the top of the content pane
		JTable table = (JTable)((JScrollPane)frame.getContentPane().getComponent(0)).getViewport().getView();
		String [] servers = { "localhost", "127.0.0.1", "127.0.0.2", "127.0.0.3" };
		assertEquals(servers.length, table.getRowCount());
		for(int i = 0; i < servers.length; i++) {
			assertEquals(servers[i], table.getValueAt(i, 1));
		}
		assertEquals("This machine", table.getValueAt(0, 2));
		assertEquals("Status", table.getColumnName(0));

		// The first ping run marks every loopback server Online
		waitFor(() -> {
			for(int i = 0; i < servers.length; i++) {
				if(!ServerStatus.ONLINE.equals(table.getValueAt(i, 0))) {
					return false;
				}
			}
			return true;
		});

		// Green for Online, red for Offline
		assertEquals(new Color(0, 128, 0), table.getCellRenderer(0, 0).getTableCellRendererComponent(table, ServerStatus.ONLINE, false, false, 0, 0).getBackground());
		assertEquals(Color.red, table.getCellRenderer(0, 0).getTableCellRendererComponent(table, ServerStatus.OFFLINE, false, false, 0, 0).getBackground());

		// Too small a window comes back to the minimum
		frame.setSize(200, 100);
		// The frame grows back after the resize event, so this is polled too.
		waitFor(() -> frame.getWidth() == 500 && frame.getHeight() == 300);

		frame.dismiss();
		assertFalse(frame.isDisplayable());
	}

	/**
	 * Wait up to 30 seconds for a condition.
	 * @param condition What we wait for
	 * @throws InterruptedException If the wait is interrupted
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 300 waits of 100 ms, 30 seconds in all.
		for(int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		// Checked once more so a timeout fails the test.
		assertTrue(condition.getAsBoolean());
	}
}
