package fnf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Hilfsprogramm zum Umbenennen von Bilddateien. <br>
 * <br>
 * Aufgabe: Ersetzt in allen Dateinamen des Verzeichnisses '_MG' durch 'IMG' <br>
 * und entfernt 'org_'. Dateien ohne diese Bestandteile werden übersprungen. <br>
 * <br>
 * Den Pfad zum Verzeichnis gibt man als Argument an; mehrere Argumente werden <br>
 * mit Leerzeichen zu einem Pfad verbunden. <br>
 * Wird kein Pfad angegeben, beendet sich das Programm. <br>
 * <br>
 * Ausgegeben wird der Exitcode 0/1.
 */
public class Fnf {

    public static void main(String[] args) {
    	
    	// Verzeichnisangabe auslesen
        if (args.length == 0) {
        	System.err.println("Kein Verzeichnis angegeben");
        	System.exit(1);
        }
        String pathS = args[0];
        // Rejoins the arguments with one space each, so "My" and "Photos" give "My Photos".
        if (args.length > 1) {	// Pfad mit Leerzeichen
        	pathS = "";
        	for (String part : args) {
        		pathS += part + " ";
        	}
        	pathS = pathS.trim();
        }
        
        // Verzeichnis testen
        File dir = new File(pathS);
        if (!dir.exists()) {
        	System.err.println("Verzeichnis existiert nicht");
        	System.exit(1);
        }
        if (!dir.isDirectory()) {
        	System.err.println("Datei ist kein Verzeichnis");
        	System.exit(1);
        }
        
        // Dateien anpassen
        System.out.println("Umbenennen aller Dateien in " + pathS);
        int renamed = 0, failed = 0, skipped = 0;
        // Subdirectories are listed too and get renamed if their names match.
        for (File file : dir.listFiles()) {
        	String oldName = file.getName();
        	if (oldName.contains("_MG") || oldName.contains("org_")) {
        		// The order of the replacements matters: "org_MG1.jpg" becomes "orgIMG1.jpg",
        		// whereas removing "org_" first would give "MG1.jpg".
        		String newName = oldName.replace("_MG", "IMG").replace("org_", "");
        		
        		File newFile = new File(dir.getAbsolutePath() + File.separator + newName);
        		
        		try {
        			// Without REPLACE_EXISTING the move throws if a file named newName already
        			// exists, so that file is counted as failed and nothing is overwritten.
        			Files.move(file.toPath(), newFile.toPath());
        			System.out.println(file.getAbsolutePath() + "\n    " + oldName + " >> " + newName);
        			renamed++;
        		} catch (IOException e) {
        			System.err.println("Fehler beim Umbenennen von " + file.getAbsolutePath() 
        					+ ":\n   " + e.getMessage());
        			failed++;
        		}
        	} else skipped++;
        }
        
        // Ende
        System.out.println("Beendet.\n" 
        		+ renamed + " Dateien erfolgreich umbenannt; " 
        		+ failed + " fehlgeschlagen; " 
        		+ skipped + " uebersprungen");
        // Exits with 0 even when some renames failed.
        System.exit(0);
    }

}
