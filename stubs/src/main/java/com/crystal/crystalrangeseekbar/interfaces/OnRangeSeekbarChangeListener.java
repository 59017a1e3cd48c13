// Stand-in for the CrystalRangeSeekbar library, which can't be had here: a plain two-thumb range bar over 0..100.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
