/*
 * Inflates the fr_guide_2 layout as the fragment's whole view, with no fields, listeners or data.
 */
package com.dranobex.shop.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranobex.shop.R;
import com.dranobex.shop.fragment.BaseFragment;

public class FrGuide2 extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent means that no container's layout parameters are applied to the root of
        // the layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_guide_2, null);
        return view;
    }
}
