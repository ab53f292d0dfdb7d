package com.elrizo.customer.view.seekBar;

/**
 * Told the position the user picks on a PhasedSeekBar.
 */
public interface PhasedListener {
    void onPositionSelected(int position);
}
