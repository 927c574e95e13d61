/*
 * Tests TranscriptPane's line format, clearing, saving over an existing file, and reporting save
 * errors on standard error instead of throwing.
 */
package traffic.demo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranscriptPaneTest {

	/**
	 * Reads the text through the scroll pane's view, which is expected to be a JTextArea.
	 */
	static String text(TranscriptPane pane) {
		return ((JTextArea) pane.getViewport().getView()).getText();
	}

	@Test
	void logsTimestampedLinesAndClears() {
		TranscriptPane pane = new TranscriptPane();
		pane.log("hello");
		// Each line is a HH:mm:ss.SSS timestamp, "> ", the message and a newline.
		assertTrue(text(pane).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}> hello\n"));
		pane.clear();
		assertEquals("", text(pane));
	}

	@Test
	void saveToFileOverwritesAndReportsErrorsOnStandardError(@TempDir Path dir) throws Exception {
		TranscriptPane pane = new TranscriptPane();
		Path f = dir.resolve("t.txt");
		// The old text is longer than the new, so an equal result shows the file was truncated,
		// not written over only at its start.
		Files.writeString(f, "old text that is longer");
		pane.log("new");
		pane.saveToFile(f.toString());
		assertEquals(text(pane), Files.readString(f));

		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf));
		try {
			// A directory cannot be written as a file, so the save fails and must name the path on
			// standard error.
			pane.saveToFile(dir.toString());
		} finally {
			System.setErr(err);
		}
		assertTrue(buf.toString().contains("error saving to <" + dir + ">"));
	}
}
