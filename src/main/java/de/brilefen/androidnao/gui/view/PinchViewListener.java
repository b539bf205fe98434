/*
 * Receives the outcome of each pinch gesture on a PinchView.
 */
package de.brilefen.androidnao.gui.view;

public interface PinchViewListener {
    void onPinchApart(PinchView pv);
    void onPinchTogether(PinchView pv);
}
