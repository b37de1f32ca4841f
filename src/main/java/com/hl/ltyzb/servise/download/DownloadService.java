/*
 * Downloads an APK from the "url" extra into a timestamped file in the disk cache directory, on
 * the IntentService worker thread. Progress goes through the ResultReceiver from the "receiver"
 * extra under UPDATE_PROGRESS, as a percentage of the "fileSize" extra, and a final send adds the
 * saved file's "path". Nothing is sent when the server answers with anything other than HTTP 200,
 * and I/O failures are only printed.
 */
package com.hl.ltyzb.servise.download;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.hl.ltyzb.utiliy.FileUtil;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    /**
     * Result code for every send, both progress updates and the final message carrying the path.
     */
    public static final int UPDATE_PROGRESS = 8344;
    private long fileSize;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File file = FileUtil.getDiskCacheDir(getApplicationContext(), "lepaiapp" + System.currentTimeMillis() + ".apk");
        String urlToDownload = intent.getStringExtra("url");
        fileSize = intent.getLongExtra("fileSize",0);
        Log.d("TAG",""+fileSize);
        ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("receiver");
        try {
            URL url = new URL(urlToDownload);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");
            if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode()) {
                InputStream inputStream = urlConnection.getInputStream();
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                DataOutputStream dataOutputStream = null;
                try {
                dataOutputStream = new DataOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[2048];
                Bundle resultData = new Bundle();
                long size = 0;
                int read;
                while ((read = dataInputStream.read(buffer)) > 0) {
                    size = size + read;
                    // Percent of the expected size read so far: with fileSize 10000 and 2048 bytes
                    // read, 2048*100/10000 = 20; multiplying before dividing keeps integer
                    // division from truncating to 0.
                    resultData.putInt("progress", (int) (size *100 / fileSize));
                    receiver.send(UPDATE_PROGRESS, resultData);
                    dataOutputStream.write(buffer, 0, read);
                }
                dataOutputStream.close();
                dataInputStream.close();
                // The same Bundle is reused, so this last message carries both the final progress
                // value and the path.
                resultData.putString("path", file.getPath());
                receiver.send(UPDATE_PROGRESS, resultData);
                } finally {
                    // Also runs when reading throws; closing the streams again after the normal
                    // close above has no further effect.
                    closeQuietly(dataOutputStream);
                    closeQuietly(dataInputStream);
                }
            }
            } finally {
                urlConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swallows close failures so cleanup cannot replace an exception already in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
