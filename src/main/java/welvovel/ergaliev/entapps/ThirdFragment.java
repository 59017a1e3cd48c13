package welvovel.ergaliev.entapps;

import android.support.v4.app.Fragment;

import welvovel.ergaliev.entapps.activities.SampleSlide;

/**
 * Intro slide 3 of SliderActivity: a SampleSlide showing its layout. SliderActivity names it
 * without an import, so it lives in that class's package.
 */
public class ThirdFragment {

    public static Fragment newInstance() {
        return SampleSlide.newInstance(R.layout.fragment_third);
    }
}
