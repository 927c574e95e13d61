/*
 * Wraps a read-only text area in a scroll pane. It appends timestamped log lines and saves the
 * whole text either to a given path or to a file picked in a save dialog.
 */
package traffic.demo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import traffic.misc.TimeStamp;

public class TranscriptPane extends JScrollPane {

	private JTextArea transcript;
	private int rows=3;
	
	public TranscriptPane(int rows) {
		transcript = new JTextArea();
		transcript.setRows(rows);
		this.rows = rows;
		transcript.setEditable(false);
		
		this.setViewportView(transcript);
	}
	
	public TranscriptPane() {
		this(3);
	}
	
	public void log(String s) {
		transcript.append(TimeStamp.timestamp()+"> "+s + "\n");
	}
	
	public void clear() {
		transcript.setText("");
	}

	public void saveToFile(String fName) {
		PrintWriter p;
		try {
			// FileWriter replaces any existing file at this path. Failures are only printed to
			// standard error and never passed to the caller.
			p = new PrintWriter(new FileWriter(fName));
			p.print(transcript.getText());
			p.close();			
		} catch (IOException e) {
			System.err.println("saveToFile: error saving to <" + fName + ">");
			System.err.println(e);
		}
		
	}
	
	public void saveToFile() {
		JFileChooser jfc = new JFileChooser();
		String cwd = System.getProperty("user.dir");
		jfc.setCurrentDirectory(new File(cwd));

		int retVal = jfc.showSaveDialog(null);


		File f = jfc.getSelectedFile();

		// A cancelled dialog or a missing selection saves nothing.
		if (f == null || retVal!=JFileChooser.APPROVE_OPTION) return;

		// An existing file is never overwritten through the dialog; the save is skipped with only
		// a message.
		if (f.exists()) {
			System.err.println("File exists: " + f);
			return;
		}

		saveToFile(f.getPath());

		jfc.rescanCurrentDirectory();
	}
}
