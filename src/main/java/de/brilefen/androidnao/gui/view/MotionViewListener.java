/*
 * Receives walking values from a MotionView and a stop on release.
 */
package de.brilefen.androidnao.gui.view;

public interface MotionViewListener {
    void onMotion(float forward, float side, float theta);

    void onMotionStop();
}
