// Stand-in for MPAndroidChart (not served by any registry): only named in the listener's signature.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
