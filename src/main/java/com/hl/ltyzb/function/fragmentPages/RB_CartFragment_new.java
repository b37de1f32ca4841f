/*
 * Shows the same cart layout as RB_CartFragment, but as an AndroidX fragment, so it is added
 * through the AndroidX FragmentManager.
 */
package com.hl.ltyzb.function.fragmentPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hl.ltyzb.R;

import java.util.Objects;

public class RB_CartFragment_new extends Fragment {

    private static final String TAG="RB_CartFragment_new";
    private View mRb_cart;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // requireNonNull throws NullPointerException at this point if the inflater is null;
        // attachToRoot false leaves attaching the view to the fragment manager.
        mRb_cart=Objects.requireNonNull(inflater).inflate(R.layout.fragment_rb_cart,container,false);

        return mRb_cart;
    }



}
