package de.brilefen.androidnao.gui.fragment;

/**
 * Implemented by the activities; a fragment reports to its host through it.
 */
public interface FragmentListener {
	public void onFragmentDisappear();

	public void onFragmentMessage(String key, Integer value);

	public void onFragmentMessage(String key, String value);
}
