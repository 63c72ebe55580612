/*
 * Loads the build.prop file from the system root directory into a Properties object during
 * construction, throwing IOException if the file cannot be read.
 */
package app.system;

import android.os.Environment;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    public static BuildProperties instance = null;

    public FileInputStream propsStream;
    public final Properties props = new Properties();

    public BuildProperties() throws IOException {
        propsStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        props.load(propsStream);
        AppUtils.closeSilently(propsStream);
    }


    /**
     * Clears the shared instance field; the stream was already closed right after loading.
     */
    public void release() {
        AppUtils.closeSilently(propsStream);
        instance = null;
    }

}
