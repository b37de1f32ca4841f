package com.hl.ltyzb.support;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * The device's image decoder also reads a picture from a file descriptor (ImageView.setImageURI
 * with a file:// Uri goes that way); Robolectric's legacy one reads only streams, so the
 * descriptor is read as a stream.
 */
@Implements(ImageDecoder.class)
public class HostImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
