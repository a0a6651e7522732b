/*
 * Tests the fnf.Fnf command-line program end to end by starting it in a separate JVM, capturing
 * its standard output, standard error and exit code, then checking the files left in a temporary
 * folder. One test renames image files in a folder whose name contains a space; the other checks
 * the error exits for a missing, nonexistent or non-directory path.
 */
package fnf;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Startet fnf.Fnf als eigenen Prozess, da main mit System.exit endet.
 */
public class FnfTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private int exitCode;
    private String out, err;

    private void run(String... args) throws Exception {
        // The child process uses this JVM's java binary and classpath so it can load the compiled
        // fnf.Fnf class.
        List<String> command = new ArrayList<>(List.of(
        		System.getProperty("java.home") + "/bin/java",
        		"-cp", System.getProperty("java.class.path"), "fnf.Fnf"));
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).start();
        out = new String(p.getInputStream().readAllBytes());
        err = new String(p.getErrorStream().readAllBytes());
        exitCode = p.waitFor();
    }

    @Test
    public void renamesFilesOfFolderWithSpace() throws Exception {
        File dir = tmp.newFolder("Meine Fotos");
        for (String name : new String[] { "_MG_0001.JPG", "org_IMG_0002.JPG",
        		"org__MG_0003.JPG", "notes.txt", "_MG_0004.JPG" }) {
        	new File(dir, name).createNewFile();
        }
        // An existing IMG_0004.JPG means _MG_0004.JPG has an occupied target, giving the expected
        // single failure.
        Files.writeString(new File(dir, "IMG_0004.JPG").toPath(), "alt");

        // The folder path is split at its space into two separate arguments.
        run(tmp.getRoot() + File.separator + "Meine", "Fotos");

        assertEquals(0, exitCode);
        assertTrue(out, out.contains("3 Dateien erfolgreich umbenannt; 1 fehlgeschlagen; 2 uebersprungen"));
        for (String name : new String[] { "IMG_0001.JPG", "IMG_0002.JPG", "IMG_0003.JPG",
        		"notes.txt", "_MG_0004.JPG" }) {
        	assertTrue(name, new File(dir, name).exists());
        }
        // The occupied target must keep its old content rather than be overwritten.
        assertEquals("alt", Files.readString(new File(dir, "IMG_0004.JPG").toPath()));
    }

    @Test
    public void refusesMissingOrWrongPath() throws Exception {
        run();
        assertEquals(1, exitCode);
        assertTrue(err, err.contains("Kein Verzeichnis angegeben"));

        run(new File(tmp.getRoot(), "fehlt").getPath());
        assertEquals(1, exitCode);
        assertTrue(err, err.contains("Verzeichnis existiert nicht"));

        run(tmp.newFile("datei.txt").getPath());
        assertEquals(1, exitCode);
        assertTrue(err, err.contains("Datei ist kein Verzeichnis"));
    }
}
