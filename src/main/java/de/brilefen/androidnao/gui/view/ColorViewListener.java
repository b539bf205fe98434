package de.brilefen.androidnao.gui.view;

/**
 * Receives each opaque color that a ColorView computes from a press or drag on its ring.
 */
public interface ColorViewListener {
	public void OnColorSelected(int color);

}
