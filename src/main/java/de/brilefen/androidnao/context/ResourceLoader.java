package de.brilefen.androidnao.context;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Resource Loader
 */
public class ResourceLoader {

	// Singleton Instance
	private static ResourceLoader instance = null;
	
	// Map mit geladenen Ressourcen
	private HashMap<Integer, Bitmap> resources;
	
	/**
	 * Standard Konstruktor
	 */
	private ResourceLoader() {
		resources = new HashMap<Integer, Bitmap>();
	}
	
	/**
	 * Liefert die Singleton Instanz
	 */
	public static ResourceLoader getInstance() {
		if (instance == null) {
			instance = new ResourceLoader();
		}
		return instance;
	}
	
	/**
	 * Liefert ein Bitmap für eine Ressouren ID
	 * @param applicationContext
	 * @param resourceId
	 */
	public Bitmap loadResource(Context applicationContext, Integer resourceId) {
		// get bitmap
		Bitmap bmp = resources.get(resourceId);
		// Bitmaps are cached by resource id and never evicted. A failed decode returns null and is
		// not cached, so the next call tries again.
		if(bmp == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options(); 
			// Decode with alpha whatever the source format is.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bmp = BitmapFactory.decodeResource(applicationContext.getResources(), resourceId, opts);
			if(bmp != null) {
				resources.put(resourceId, bmp);
			}
		}
		return bmp;
	}
}
