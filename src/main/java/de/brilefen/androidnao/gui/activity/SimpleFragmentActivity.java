/*
 * Base for the app's fragment screens. onCreate installs the single-pane layout and its toolbar,
 * and setupAppBar turns that toolbar into the action bar. setFragment and setDetailFragment swap
 * fragments into the content and detail frames. Subclasses that set another layout call
 * setupAppBar again afterwards, because the toolbar is looked up in the current content view.
 */
package de.brilefen.androidnao.gui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import de.brilefen.androidnao.R;

/**
 * Base Klasse für Fragment Activities
 */
public class SimpleFragmentActivity extends ActionBarActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_fragment_activity);
        setupAppBar(true);
    }

    /**
     * Setup Action Bar
     * 
     * @param enableBackButton
     */
    public void setupAppBar(boolean enableBackButton) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar. The home and up flags below are applied to
        // the framework action bar returned by getActionBar, each only when it is not null.
        setSupportActionBar(toolbar);
        if (getActionBar() != null) {
            getActionBar().setHomeButtonEnabled(enableBackButton);
        }
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(enableBackButton);
        }
    }

    /**
     * Setzt das Fragment
     * 
     * @param frag
     */
    protected void setFragment(Fragment frag) {
        // Any exception from the transaction is caught and dropped, so the caller gets no sign
        // that the fragment was not replaced.
        try {
            // Fragment setzen
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.content_frame, frag);
            ft.commit();
        } catch (Exception e) {
        }
    }
    
    /**
     * Setzt das Detail Fragment
     * @param frag
     */
    protected void setDetailFragment(Fragment frag) {
        
        // Fragment setzen
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // This is not wrapped in try like setFragment, so an exception here reaches the caller.
        ft.replace(R.id.detail_frame, frag);
        ft.commit();
    }

    /**
     * Setzt das Icon
     * @param resourceId
     */
    protected void setIcon(Integer resourceId) {
        if (getActionBar() != null) {
            getActionBar().setIcon(resourceId);
        }
    }
}
