/*
 * Inflates the cart layout and returns it as the view of a framework android.app.Fragment; a new
 * view is inflated on every onCreateView call.
 */
package com.hl.ltyzb.function.fragmentPages;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hl.ltyzb.R;

public class RB_CartFragment extends Fragment {
    private View mRb_cart;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        mRb_cart=inflater.inflate(R.layout.fragment_rb_cart,container,false);

        return mRb_cart;
    }
}
