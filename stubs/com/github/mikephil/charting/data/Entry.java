// Stand-in for MPAndroidChart (not served by any registry): only named in the listener's signature.
package com.github.mikephil.charting.data;

public class Entry {
}
