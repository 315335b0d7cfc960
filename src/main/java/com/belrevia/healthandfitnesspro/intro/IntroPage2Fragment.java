/*
 * Supplies the second page of the intro by inflating intro_page_2 without attaching it.
 */
package com.belrevia.healthandfitnesspro.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrevia.healthandfitnesspro.R;

/**
 * Intro page 2 of 4: an image and a line about what the app offers.
 */
public class IntroPage2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.intro_page_2, container, false);
    }
}
