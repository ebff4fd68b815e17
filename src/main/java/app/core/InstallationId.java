/*
 * Returns a random UUID that identifies this installation, kept in the file INSTALLATION in the
 * app's files directory. The first call writes the file if it is missing, then reads it back and
 * caches the value for the rest of the process. Because the method is synchronized, concurrent
 * first calls cannot both write the file. Any I/O failure is rethrown as a RuntimeException.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public abstract class InstallationId {

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    public synchronized static String getInstallationId(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationId(installation);
                sID = readInstallationId(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationId(File f) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            // Reads the whole file and decodes it with the default charset, the same charset
            // getBytes used when writing.
            byte[] bytes = new byte[(int) raf.length()];
            raf.readFully(bytes);
            return new String(bytes);
        } finally {
            raf.close();
        }
    }

    private static void writeInstallationId(File f) throws IOException {
        FileOutputStream out = new FileOutputStream(f);
        try {
            try {
                String id = UUID.randomUUID().toString();
                out.write(id.getBytes());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            f.delete();
            throw e;
        }
    }
}
