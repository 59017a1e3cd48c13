package welvovel.ergaliev.entapps.activities;

import android.support.v4.app.Fragment;

import welvovel.ergaliev.entapps.R;

/**
 * Intro slide 1 of SliderActivity: a SampleSlide showing its layout.
 */
public class FirstFragment {

    public static Fragment newInstance() {
        return SampleSlide.newInstance(R.layout.fragment_first);
    }
}
