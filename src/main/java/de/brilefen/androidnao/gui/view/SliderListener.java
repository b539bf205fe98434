/*
 * Receives slider position updates and a separate changed notice.
 */
package de.brilefen.androidnao.gui.view;

public interface SliderListener {

    public void onSliderChanging(SliderView slider, float value);

    public void onSliderChanged(SliderView slider);
}
