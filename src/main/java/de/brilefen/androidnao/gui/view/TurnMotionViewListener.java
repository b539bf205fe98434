/*
 * Receives turn values from a TurnMotionView and a stop on release.
 */
package de.brilefen.androidnao.gui.view;

public interface TurnMotionViewListener {
    void onTurn(float theta);

    void onTurnStop();
}
