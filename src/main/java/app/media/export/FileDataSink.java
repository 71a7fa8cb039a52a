/*
 * Acts as the sink side of a media tee. open creates or truncates the file, write adds the bytes
 * passed through in the order they arrive, and close releases the stream so a later open can start
 * the file over.
 */
package app.media.export;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes what a TeeDataSource reads into one file, replacing its content on each open.
 */
public final class FileDataSink implements DataSink {
    public final File file;
    private FileOutputStream output;

    public FileDataSink(File file) {
        this.file = file;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        output = new FileOutputStream(file);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        output.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        // output is null when the sink was never opened or is already closed, so close may run
        // twice.
        if (output != null) {
            try {
                output.close();
            } finally {
                output = null;
            }
        }
    }
}
