// Stand-in for FFmpegMediaMetadataRetriever (native FFmpeg codec, not usable here): hands on to Android's
// MediaMetadataRetriever, for local paths and http(s) URLs.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_ALBUM = "album";
    public static final String METADATA_KEY_ARTIST = "artist";
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            retriever.setDataSource(path, new HashMap<>());
        } else {
            retriever.setDataSource(path);
        }
    }

    public String extractMetadata(String key) {
        switch (key) {
            case METADATA_KEY_ALBUM:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            case METADATA_KEY_ARTIST:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // Any key other than album or artist gives null in this stub, unlike
            // FFmpegMediaMetadataRetriever, which looks the key up in the media's FFmpeg metadata.
            default:
                return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException ignored) {
            // Nothing is left to free.
        }
    }
}
