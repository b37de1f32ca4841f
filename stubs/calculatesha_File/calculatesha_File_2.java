// Stand-in for calculatesha_File.calculatesha_File_2 (app-side class missing from the checkout): SHA-256 of a file.
package calculatesha_File;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class calculatesha_File_2 {

    /** The lower-case hex SHA-256 of the file's content, or "" when it can't be read. */
    public static String calculate(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
