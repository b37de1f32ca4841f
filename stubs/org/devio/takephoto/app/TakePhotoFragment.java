// Stand-in for TakePhoto's TakePhotoFragment (library not served): a plain Fragment, as the app only extends it.
package org.devio.takephoto.app;

import androidx.fragment.app.Fragment;

public class TakePhotoFragment extends Fragment {
}
